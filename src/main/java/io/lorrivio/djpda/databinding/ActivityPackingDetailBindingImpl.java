/*
 * Concrete binding for the packing detail layout. Its static table places fourteen views with ids
 * in slots 1 to 14, with slot 0 for the root ConstraintLayout. The constructor walks the tree
 * once, passes the views to the parent and schedules a first rebind. A dirty-flag word under this
 * object's lock tracks pending work, which executeBindings discards by zeroing the flags without
 * touching any view or the stored model.
 */
package io.lorrivio.djpda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.R;

public class ActivityPackingDetailBindingImpl extends ActivityPackingDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is built once when the class loads and is shared by every instance. Its
        // largest slot, 14, sets the array size of 15 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apd_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.apd_header, 2);
        sViewsWithIds.put(R.id.apd_data, 3);
        sViewsWithIds.put(R.id.apd_btn_bg, 4);
        sViewsWithIds.put(R.id.apd_tv_box_num, 5);
        sViewsWithIds.put(R.id.apd_tv_summary, 6);
        sViewsWithIds.put(R.id.apd_ll_add_code, 7);
        sViewsWithIds.put(R.id.apd_tv_add_code, 8);
        sViewsWithIds.put(R.id.apd_fl_goods, 9);
        sViewsWithIds.put(R.id.apd_ll_btm_btn, 10);
        sViewsWithIds.put(R.id.apd_tv_commit, 11);
        sViewsWithIds.put(R.id.apd_tv_invalid, 12);
        sViewsWithIds.put(R.id.apd_tv_express_edit, 13);
        sViewsWithIds.put(R.id.apd_tv_refresh, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPackingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, apd_tv_summary maps to slot 6, so mapBindings stores that view at
        // bindings[6], and the private constructor passes it on as apdTvSummary.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPackingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's alphabetical parameters: apdBtnBg comes first from slot
        // 4, then apdData from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves work pending so the binding runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones word with a single bit; hasPendingBindings tests
                // only for non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted. The cast to InventoryDetailActivity throws for a
        // value of another type, while any other id returns false.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inventory.detail.InventoryDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.inventory.detail.InventoryDetailActivity Vm) {
        // Stores the value without dirtying flags, so this call triggers no rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes are ignored and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroes the flags under the lock. No view is written, so a rebind leaves the views as
            // they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

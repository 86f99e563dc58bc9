/*
 * Concrete binding for the in-stock detail layout that resolves its views into array slots and
 * keeps a dirty-flag word. The static table gives id'd views slots in the array filled by
 * mapBindings, and the constructor hands those slots to the superclass fields by position. Two
 * views without a superclass field, the root ConstraintLayout and an inner LinearLayout, are kept
 * privately only to clear their tags. invalidateAll marks the flag word and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityInStockDetailBindingImpl extends ActivityInStockDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root ConstraintLayout and slot 1 is a
        // LinearLayout with no entry here; the highest slot is 12, so mapBindings is asked for 13.
        sViewsWithIds.put(R.id.aisd_nav_title_wrapper, 2);
        sViewsWithIds.put(R.id.aisd_header, 3);
        sViewsWithIds.put(R.id.aisd_data, 4);
        sViewsWithIds.put(R.id.aisd_scan, 5);
        sViewsWithIds.put(R.id.aisd_iv_toscan, 6);
        sViewsWithIds.put(R.id.aisd_sv_scan_result, 7);
        sViewsWithIds.put(R.id.aisd_rv_scan_result, 8);
        sViewsWithIds.put(R.id.aisd_ll_btm_btn, 9);
        sViewsWithIds.put(R.id.aisd_tv_commit, 10);
        sViewsWithIds.put(R.id.aisd_tv_invalid, 11);
        sViewsWithIds.put(R.id.aisd_tv_refresh, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept only so its tag can be cleared in the constructor; no superclass field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityInStockDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInStockDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots map by position onto the superclass parameters, e.g. slot 4 (aisd_data) becomes
        // aisdData and slot 3 (aisd_header) becomes aisdHeader; the leading 0 means no observable
        // local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout in slot 1 has no id entry in the table, so its tag is cleared the
        // same way as the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag word shared with hasPendingBindings and executeBindings.
        synchronized(this) {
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
        // Accepts only variable id 7, cast to InStockDetailViewModel; other ids return false and
        // leave mVm unchanged.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inStock.detail.InStockDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable io.lorrivio.djpda.activity.inStock.detail.InStockDetailViewModel Vm) {
        // Stores the reference alone; with no dirty bit set, views are not refreshed by this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of resetting the flags to 0, after which hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

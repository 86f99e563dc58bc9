/*
 * Builds the concrete binding for the box code reprint layout. A static table maps twenty view ids
 * to slots 1 to 20, and mapBindings fills a 21-entry array from the root. The private constructor
 * casts each slot to the type the abstract class's constructor expects. The
 * BoxCodeReprintViewModel arrives through setVariable or setBcrVM and is only stored. A dirty-flag
 * word drives the rebind cycle: it is set by invalidateAll and cleared by executeBindings, which
 * touches no view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityBoxCodeReprintBindingImpl extends ActivityBoxCodeReprintBinding {

    /**
     * No included layouts, so there are no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a distinct slot, e.g. abcr_tv_brand goes to slot 16 and abcr_tv_brand_pattern
     * to slot 9, and the constructor reads them at those indices. Slot 0 is the root, which is not
     * listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abcr_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.abcr_btm, 2);
        sViewsWithIds.put(R.id.abcr_et_box_code, 3);
        sViewsWithIds.put(R.id.abcr_iv_box_code_pattern_toscan, 4);
        sViewsWithIds.put(R.id.abcr_sv, 5);
        sViewsWithIds.put(R.id.abcr_cl_container, 6);
        sViewsWithIds.put(R.id.abcr_tv_example_pattern, 7);
        sViewsWithIds.put(R.id.abcr_view_print_style_pattern, 8);
        sViewsWithIds.put(R.id.abcr_tv_brand_pattern, 9);
        sViewsWithIds.put(R.id.abcr_tv_num_pattern, 10);
        sViewsWithIds.put(R.id.abcr_iv_box_code_pattern, 11);
        sViewsWithIds.put(R.id.abcr_tv_box_code_pattern, 12);
        sViewsWithIds.put(R.id.abcr_tv_remark_pattern, 13);
        sViewsWithIds.put(R.id.abcr_tv_example, 14);
        sViewsWithIds.put(R.id.abcr_view_print_style, 15);
        sViewsWithIds.put(R.id.abcr_tv_brand, 16);
        sViewsWithIds.put(R.id.abcr_tv_num, 17);
        sViewsWithIds.put(R.id.abcr_iv_box_code, 18);
        sViewsWithIds.put(R.id.abcr_tv_box_code, 19);
        sViewsWithIds.put(R.id.abcr_tv_remark, 20);
    }
    /**
     * Root ConstraintLayout from slot 0; only its tag is used.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits set at creation, so a rebind counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ActivityBoxCodeReprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover index 0 for the root plus the id slots 1 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBoxCodeReprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in the superclass parameter order, not slot order: slot 2 comes first
        // because abcrBtm is the first parameter.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (io.lorrivio.djpda.view.cusEditText.ScanEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once resolved, then registers this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind immediately after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        if (2 == variableId) {
            setBcrVM((io.lorrivio.djpda.activity.boxCodeReprint.BoxCodeReprintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBcrVM(@Nullable io.lorrivio.djpda.activity.boxCodeReprint.BoxCodeReprintViewModel BcrVM) {
        this.mBcrVM = BcrVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

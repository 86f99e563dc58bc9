/*
 * Concrete binding for the packing layout. A static table gives each of the eight views with ids a
 * slot from 1 to 8, and the constructor collects them in one tree walk and passes them to the
 * parent's fields. A dirty-flag word guarded by this object's lock records pending work.
 * invalidateAll sets it and schedules a rebind, and executeBindings only zeroes it, writing no
 * view.
 */
package io.lorrivio.djpda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.R;

public class ActivityPackingBindingImpl extends ActivityPackingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root ConstraintLayout, so the array built from this table
        // needs 9 entries.
        sViewsWithIds.put(R.id.ap_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.ap_filter, 2);
        sViewsWithIds.put(R.id.ap_filter_mask, 3);
        sViewsWithIds.put(R.id.ap_pageList, 4);
        sViewsWithIds.put(R.id.asc_ll_btm_btn, 5);
        sViewsWithIds.put(R.id.ap_tv_commit, 6);
        sViewsWithIds.put(R.id.ap_tv_invalid, 7);
        sViewsWithIds.put(R.id.ap_tv_refresh, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-entry array. For example, ap_pageList is stored at index 4 and
        // later becomes apPageList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not index order: apFilter comes from
        // slot 2 before apNavTitleWrapper from slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (io.lorrivio.djpda.view.pageListView.PageListView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings clears
                // it.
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
        // Only id 7 is handled. Any other id leaves the model unchanged and returns false.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.packing.PackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.packing.PackingViewModel Vm) {
        // Assigns the model without dirtying flags or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so notifications never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

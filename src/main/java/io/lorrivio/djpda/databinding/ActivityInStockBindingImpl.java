/*
 * Concrete binding for the in-stock layout that resolves its views once and keeps a dirty-flag
 * word for the rebind cycle. The static table assigns id'd views to slots of the array that
 * mapBindings fills, and the constructor passes those slots to the superclass fields by position.
 * invalidateAll sets the flag word and requests a rebind, hasPendingBindings checks it, and
 * executeBindings clears it. No expression is evaluated and no field is observed, so setVm only
 * records the model.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityInStockBindingImpl extends ActivityInStockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 belong to id'd views and slot 0 to the root ConstraintLayout, giving the 9
        // slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ais_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.ais_filter, 2);
        sViewsWithIds.put(R.id.ais_filter_mask, 3);
        sViewsWithIds.put(R.id.ais_pageList, 4);
        sViewsWithIds.put(R.id.asc_ll_btm_btn, 5);
        sViewsWithIds.put(R.id.ais_tv_commit, 6);
        sViewsWithIds.put(R.id.ais_tv_invalid, 7);
        sViewsWithIds.put(R.id.ais_tv_refresh, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots map by position onto the superclass parameters, e.g. slot 2 (ais_filter) becomes
        // aisFilter and slot 5 (asc_ll_btm_btn) becomes ascLlBtmBtn; the leading 0 means no
        // observable local fields.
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
        // Drops the mapping tag from the root before setRootTag associates root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2 and schedules the first rebind.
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
        // Nonzero means a rebind is still owed, including the 0x2 left by invalidateAll.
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
        // Accepts only variable id 7, cast to InStockViewModel; other ids return false and leave
        // mVm unchanged.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inStock.InStockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable io.lorrivio.djpda.activity.inStock.InStockViewModel Vm) {
        // Records the model without marking anything dirty, so no rebind follows from this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing a rebind here only resets the flags to 0, since there are no view
            // expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

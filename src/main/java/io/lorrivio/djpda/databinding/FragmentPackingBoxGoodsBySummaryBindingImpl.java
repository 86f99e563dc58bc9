/*
 * Concrete binding for the summary layout: it pulls its one RecyclerView out of the view tree,
 * keeps a GoodsBySummaryVM and records pending work in mDirtyFlags. Creation marks the flags dirty
 * and requests a rebind, and executeBindings then just resets them, so the view model never
 * reaches a view in this class.
 */
package io.lorrivio.djpda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.activity.packing.detail.summary.GoodsBySummaryVM;

public class FragmentPackingBoxGoodsBySummaryBindingImpl extends FragmentPackingBoxGoodsBySummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPackingBoxGoodsBySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests one bound view, and bindings[0] is cast to RecyclerView for the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPackingBoxGoodsBySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.fpbgbsRvGoods.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first executeBindings.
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
            // Any set bit means a rebind is still queued, and once executeBindings zeroes the
            // flags this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the generated variable id of gbcVM
        if (6 == variableId) {
            setGbcVM((GoodsBySummaryVM) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that variableId names no variable of this layout.
            return variableSet;
    }

    public void setGbcVM(@Nullable GoodsBySummaryVM GbcVM) {
        this.mGbcVM = GbcVM;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

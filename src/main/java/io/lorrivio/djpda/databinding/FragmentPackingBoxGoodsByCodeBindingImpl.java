/*
 * Concrete binding that pulls one RecyclerView out of the inflated view tree, stores a
 * GoodsByCodeVM and tracks pending work in a single dirty-flag word. The constructor marks the
 * flags and requests a rebind, and executeBindings later only clears them, so no view is updated
 * from the view model here.
 */
package io.lorrivio.djpda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.activity.packing.detail.code.GoodsByCodeVM;

public class FragmentPackingBoxGoodsByCodeBindingImpl extends FragmentPackingBoxGoodsByCodeBinding {

    /**
     * Both are null: there are no included layouts and no extra id lookups, so mapBindings finds
     * just the one tagged view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPackingBoxGoodsByCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sizes the bindings array, and slot 0 holds the RecyclerView handed to the parent
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPackingBoxGoodsByCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the view's tag, which mapBindings read to find it.
        this.fpbgbcRvGoods.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes hasPendingBindings report true, and the lock keeps this write
                // from racing with executeBindings clearing the flags.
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
        // 6 is the generated variable id of gbcVM
        if (6 == variableId) {
            setGbcVM((GoodsByCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGbcVM(@Nullable GoodsByCodeVM GbcVM) {
        this.mGbcVM = GbcVM;
    }

    /**
     * Always false, because the parent was given 0 observable fields, so there is nothing to react
     * to.
     */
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

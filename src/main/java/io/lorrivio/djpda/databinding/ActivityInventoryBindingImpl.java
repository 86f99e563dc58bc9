/*
 * Concrete binding for the stocktaking bill list. The public constructor has mapBindings walk the
 * root into a three-slot array. The private constructor then passes slots 1 and 2 to the
 * superclass fields, keeps slot 0 as the root group and marks the binding dirty. mDirtyFlags is
 * the only mutable state, and it is guarded by the object's monitor. invalidateAll sets it to 1
 * and schedules a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * zeroes it.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

/**
 * Binding of the stocktaking bill list. Its layout binds no expressions, so a rebind only clears
 * the dirty flags.
 */
public class ActivityInventoryBindingImpl extends ActivityInventoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the ids take the slots after it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ai_filter_mask, 1);
        sViewsWithIds.put(R.id.ai_pageList, 2);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 covers the root slot and the two id slots. A smaller count leaves no room
        // for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (io.lorrivio.djpda.view.pageListView.PageListView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Drops the layout tag on the root once mapBindings has used it to place the root in slot
        // 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-bits-set start value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables or observed fields; any
                // non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no outside change can mark this binding dirty.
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

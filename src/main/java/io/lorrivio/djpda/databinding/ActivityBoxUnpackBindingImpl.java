/*
 * Concrete binding for the box unpack layout that maps views into array slots and tracks a
 * dirty-flag word. A static table gives each id'd view a slot in the array that mapBindings fills
 * from the root, and the constructor hands those slots to the superclass fields by index. After
 * construction, invalidateAll marks the flag word and requests a rebind, hasPendingBindings
 * reports whether the word is nonzero, and executeBindings clears it. No view expression is
 * applied and no observable field is watched, so setting the view model changes only the stored
 * reference.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityBoxUnpackBindingImpl extends ActivityBoxUnpackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12 and slot 0 is the root ConstraintLayout, which is why mapBindings
        // below is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abu_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.abu_header_pack_box, 2);
        sViewsWithIds.put(R.id.abu_multi_code_scan, 3);
        sViewsWithIds.put(R.id.abu_btm, 4);
        sViewsWithIds.put(R.id.abu_cb_unpack_outer_box, 5);
        sViewsWithIds.put(R.id.abu_et_box_code, 6);
        sViewsWithIds.put(R.id.abu_iv_box_code_toscan, 7);
        sViewsWithIds.put(R.id.abu_rv_box, 8);
        sViewsWithIds.put(R.id.abu_tv_scan_type, 9);
        sViewsWithIds.put(R.id.abu_btm_bg, 10);
        sViewsWithIds.put(R.id.abu_unpack_all, 11);
        sViewsWithIds.put(R.id.abu_reprinter_code, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBoxUnpackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBoxUnpackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observable local fields; each cast pairs a slot with a superclass
        // parameter by position, e.g. slot 4 (abu_btm) becomes abuBtm and slot 10 (abu_btm_bg)
        // becomes abuBtmBg.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (io.lorrivio.djpda.view.cusEditText.ScanEditText) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for mapping; setRootTag then links root back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirty word with 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because hasPendingBindings and executeBindings read and clear the same flag
        // word, possibly when the scheduled rebind runs.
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
        // Only variable id 4 is accepted, cast to BoxUnPackViewModel, so an object of another type
        // throws ClassCastException; any other id returns false and stores nothing.
        if (4 == variableId) {
            setBoxUnPackVM((io.lorrivio.djpda.activity.boxUnPack.BoxUnPackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoxUnPackVM(@Nullable io.lorrivio.djpda.activity.boxUnPack.BoxUnPackViewModel BoxUnPackVM) {
        // Stores the reference only, setting no dirty bit and requesting no rebind, so views are
        // not refreshed by this call.
        this.mBoxUnPackVM = BoxUnPackVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind; with zero
        // local fields there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here, so hasPendingBindings reports false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

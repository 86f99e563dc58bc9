/*
 * Builds the concrete binding for the box pack layout. A table maps seven view ids to slots 1 to
 * 7, and mapBindings fills an 8-entry array from the root. The constructor casts each slot into
 * the abstract class's constructor and registers the binding on the root view. BoxPackViewModel is
 * accepted as variable id 3 and only stored. A dirty-flag word marks a rebind as pending until
 * executeBindings clears it, and that method writes no view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityBoxPackBindingImpl extends ActivityBoxPackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots, e.g. abp_rv_box goes to slot 6, which the constructor casts to
     * RecyclerView. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abp_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.abp_top_input, 2);
        sViewsWithIds.put(R.id.abp_header_pack_box, 3);
        sViewsWithIds.put(R.id.abp_btm, 4);
        sViewsWithIds.put(R.id.abp_tv_scan_type, 5);
        sViewsWithIds.put(R.id.abp_rv_box, 6);
        sViewsWithIds.put(R.id.abp_et_remark, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit set at creation, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityBoxPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus ids at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBoxPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. A view in the layout whose type differs
        // from its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (io.lorrivio.djpda.view.cusEditText.ClearAbleEditText) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding after its tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; any nonzero value means a rebind is
                // pending.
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
        // Only id 3 is handled; every other id returns false and changes nothing.
        if (3 == variableId) {
            setBoxPackVM((io.lorrivio.djpda.activity.boxPack.BoxPackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoxPackVM(@Nullable io.lorrivio.djpda.activity.boxPack.BoxPackViewModel BoxPackVM) {
        this.mBoxPackVM = BoxPackVM;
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

/*
 * Concrete binding for activity_address_edit. It resolves the layout's views into a 15-slot array,
 * hands them to the parent constructor and keeps a dirty-flag word that marks bindings as pending.
 * No expressions are bound, so executeBindings only clears the flags and setVm only stores the
 * model; no view is changed from here.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

public class ActivityAddressEditBindingImpl extends ActivityAddressEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // fill slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aae_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.aae_kv_bill_code, 2);
        sViewsWithIds.put(R.id.aae_kv_bill_state, 3);
        sViewsWithIds.put(R.id.aae_kv_bill_type, 4);
        sViewsWithIds.put(R.id.aae_kv_send_storage, 5);
        sViewsWithIds.put(R.id.aae_kv_receive_storage, 6);
        sViewsWithIds.put(R.id.aae_kv_strategy_type, 7);
        sViewsWithIds.put(R.id.aae_kv_shipping_methods, 8);
        sViewsWithIds.put(R.id.aae_kv_exp_company, 9);
        sViewsWithIds.put(R.id.aae_ke_exp_order, 10);
        sViewsWithIds.put(R.id.aae_kv_receive_address, 11);
        sViewsWithIds.put(R.id.aae_kv_send_address, 12);
        sViewsWithIds.put(R.id.aae_ke_remark, 13);
        sViewsWithIds.put(R.id.aae_tv_confirm, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills the 15-slot array using sViewsWithIds;
        // sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by index, not in order: aaeKeExpOrder comes from slot 10 because
        // R.id.aae_ke_exp_order maps to 10 above, and aaeNavTitleWrapper comes from slot 1.
        super(bindingComponent, root, 0
            , (KeView) bindings[10]
            , (KeView) bindings[13]
            , (KvView) bindings[2]
            , (KvView) bindings[3]
            , (KvView) bindings[4]
            , (KvView) bindings[9]
            , (KvView) bindings[11]
            , (KvView) bindings[6]
            , (KvView) bindings[12]
            , (KvView) bindings[5]
            , (KvView) bindings[8]
            , (KvView) bindings[7]
            , (View) bindings[1]
            , (AppCompatTextView) bindings[14]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared and setRootTag links the root view
        // to this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so that a first rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding a bit, then requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted and goes to setVm; any other id returns false and
        // is ignored.
        if (7 == variableId) {
            setVm((OutStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable OutStockEditViewModel Vm) {
        // Only stores the model; no change notification or rebind follows, and executeBindings
        // never reads it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the parent got a count of 0), so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no binding expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

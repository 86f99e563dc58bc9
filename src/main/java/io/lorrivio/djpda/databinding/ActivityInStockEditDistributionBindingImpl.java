/*
 * Binds the in-stock distribution edit screen's view tree to typed fields. A static table gives
 * each view with an id a slot in an array. The public constructor has mapBindings fill a 19-slot
 * array. The private constructor passes 18 of those views to the base class and keeps the root
 * LinearLayout itself. A long flag field, guarded by this object's lock, records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. The view model arrives through setVariable or setVm and is only
 * stored; executeBindings writes nothing to any view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityInStockEditDistributionBindingImpl extends ActivityInStockEditDistributionBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
        // ids take slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aise_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.aise_kv_bill_code, 2);
        sViewsWithIds.put(R.id.aise_kv_bill_state, 3);
        sViewsWithIds.put(R.id.aise_kv_bill_type, 4);
        sViewsWithIds.put(R.id.aise_kv_sender_storage, 5);
        sViewsWithIds.put(R.id.aise_kv_sender_channel, 6);
        sViewsWithIds.put(R.id.aise_kv_receiver_storage, 7);
        sViewsWithIds.put(R.id.aise_kv_receiver_channel, 8);
        sViewsWithIds.put(R.id.aise_kv_strategy_type, 9);
        sViewsWithIds.put(R.id.aise_ke_sale_tax_rate, 10);
        sViewsWithIds.put(R.id.aise_kv_shipping_methods, 11);
        sViewsWithIds.put(R.id.aise_kv_exp_company, 12);
        sViewsWithIds.put(R.id.aise_ke_exp_order_no, 13);
        sViewsWithIds.put(R.id.aise_kv_receive_address, 14);
        sViewsWithIds.put(R.id.aise_kv_send_address, 15);
        sViewsWithIds.put(R.id.aise_rv_custom_fields, 16);
        sViewsWithIds.put(R.id.aise_ke_remark, 17);
        sViewsWithIds.put(R.id.aise_tv_confirm, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInStockEditDistributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the 18 mapped ids plus the root in slot 0, so it must stay one above the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityInStockEditDistributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that view's id; for example
        // bindings[13] is the view with id aise_ke_exp_order_no and bindings[18] the one with
        // aise_tv_confirm. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[13]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[17]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[14]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[11]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root sits in slot 0, and its tag is cleared once mapBindings has found it so the
        // view's tag is free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Marks the binding dirty at creation, so hasPendingBindings reports true until the first
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings take, so
                // a reader on another thread never sees a half-written long.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to run the pending bindings later rather than running executeBindings
        // on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id changes nothing and returns false. A value
        // of the wrong type for id 7 fails the cast with ClassCastException.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel Vm) {
        // Only keeps the reference, null included; no flag is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every change means no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind step, so hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

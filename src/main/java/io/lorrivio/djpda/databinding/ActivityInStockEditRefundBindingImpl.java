/*
 * Binds the refund edit screen's views to the fields of ActivityInStockEditRefundBinding. A static
 * table puts 19 ids in slots 1 to 19. mapBindings fills a 20-slot array with the root at slot 0,
 * and the private constructor casts each slot and passes the views up in field order. Pending work
 * is a long flag guarded by this object's lock: invalidateAll sets it and executeBindings clears
 * it. setVm only records the view model.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityInStockEditRefundBindingImpl extends ActivityInStockEditRefundBinding {

    /**
     * No included layouts need resolving, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 19 by id, leaving slot 0 for the root.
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
        sViewsWithIds.put(R.id.aise_kv_price_strategy, 10);
        sViewsWithIds.put(R.id.aise_ke_sale_tax_rate, 11);
        sViewsWithIds.put(R.id.aise_kv_shipping_methods, 12);
        sViewsWithIds.put(R.id.aise_kv_exp_company, 13);
        sViewsWithIds.put(R.id.aise_ke_exp_order_no, 14);
        sViewsWithIds.put(R.id.aise_kv_receive_address, 15);
        sViewsWithIds.put(R.id.aise_kv_send_address, 16);
        sViewsWithIds.put(R.id.aise_rv_custom_fields, 17);
        sViewsWithIds.put(R.id.aise_ke_remark, 18);
        sViewsWithIds.put(R.id.aise_tv_confirm, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInStockEditRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is 19 ids plus the root, so it must stay one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityInStockEditRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the id table; for example bindings[14] is aise_ke_exp_order_no, the
        // first argument, and bindings[10] is aise_kv_price_strategy. A count of 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[14]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[18]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[11]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[13]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[16]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root, and its tag is cleared after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Links the binding to its root view for later lookup from that view.
        setRootTag(root);
        // The new binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned under the shared lock so concurrent readers see a whole long value.
                mDirtyFlags = 0x2L;
        }
        // Requests a later rebind rather than binding during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means the flag is anything other than 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled; any other id returns false. A mistyped value for id 7 throws
        // ClassCastException.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel Vm) {
        // Keeps the reference, null allowed, without setting a flag or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag completes the rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

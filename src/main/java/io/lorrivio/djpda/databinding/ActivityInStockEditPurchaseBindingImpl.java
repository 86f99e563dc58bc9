/*
 * Binds the purchase edit screen's views to the fields of ActivityInStockEditPurchaseBinding. A
 * static id table assigns 20 views to slots 1 to 20. mapBindings fills a 21-slot array with the
 * root at slot 0. The private constructor casts each slot to its field type and passes the views
 * up by position. A long dirty flag, read and written under this object's lock, tracks pending
 * rebinds: invalidateAll sets it and executeBindings clears it. setVm stores the view model
 * without writing to any view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityInStockEditPurchaseBindingImpl extends ActivityInStockEditPurchaseBinding {

    /**
     * Null tells mapBindings there are no included layouts in this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its array slot, starting at 1 because the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aise_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.aise_kv_bill_code, 2);
        sViewsWithIds.put(R.id.aise_kv_bill_state, 3);
        sViewsWithIds.put(R.id.aise_kv_bill_type, 4);
        sViewsWithIds.put(R.id.aise_kv_sender_storage, 5);
        sViewsWithIds.put(R.id.aise_kv_receiver_storage, 6);
        sViewsWithIds.put(R.id.aise_kv_receiver_channel, 7);
        sViewsWithIds.put(R.id.aise_kv_strategy_type, 8);
        sViewsWithIds.put(R.id.aise_kv_merchandiser_name, 9);
        sViewsWithIds.put(R.id.aise_ke_contract_no, 10);
        sViewsWithIds.put(R.id.aise_ke_supplier_no, 11);
        sViewsWithIds.put(R.id.aise_ke_sale_tax_rate, 12);
        sViewsWithIds.put(R.id.aise_kv_shipping_methods, 13);
        sViewsWithIds.put(R.id.aise_kv_exp_company, 14);
        sViewsWithIds.put(R.id.aise_ke_exp_order_no, 15);
        sViewsWithIds.put(R.id.aise_kv_receive_address, 16);
        sViewsWithIds.put(R.id.aise_kv_send_address, 17);
        sViewsWithIds.put(R.id.aise_rv_custom_fields, 18);
        sViewsWithIds.put(R.id.aise_ke_remark, 19);
        sViewsWithIds.put(R.id.aise_tv_confirm, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInStockEditPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 covers slots 0 to 20. It has to grow together with any new entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityInStockEditPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table; for example bindings[10] is the view with id
        // aise_ke_contract_no, which fills aiseKeContractNo, and bindings[9] is
        // aise_kv_merchandiser_name. Field count 0 means nothing observable is watched.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[19]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[11]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[14]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[16]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[17]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[13]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root in slot 0 once mapBindings has located it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Leaves the binding marked pending from the moment it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock that the other flag readers and writers also take.
                mDirtyFlags = 0x2L;
        }
        // Requests a deferred run of the pending bindings instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 7 and reports false for any other id. A value that is not an
        // InStockEditViewModel throws ClassCastException at the cast.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel Vm) {
        // Stores the reference as given, null included, and neither sets a flag nor requests a
        // rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never makes the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does here, and it makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

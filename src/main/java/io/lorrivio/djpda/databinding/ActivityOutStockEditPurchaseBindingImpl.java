/*
 * Ties the views of the purchase out-stock edit layout to its binding fields and tracks a
 * pending-rebind flag. A 20-slot array from mapBindings feeds the superclass in field-name order,
 * and then the binding marks itself dirty. The view model is only stored, and executeBindings only
 * clears the flags.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;

public class ActivityOutStockEditPurchaseBindingImpl extends ActivityOutStockEditPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Compared with the distribution map, the is-entry id is gone, so every slot from cut date
        // on moves down one: cut date is 10, sale tax rate 11, and so on up to confirm at 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aose_nav_title_wrapper, 1);
        sViewsWithIds.put(R.id.aose_kv_bill_code, 2);
        sViewsWithIds.put(R.id.aose_kv_bill_state, 3);
        sViewsWithIds.put(R.id.aose_kv_bill_type, 4);
        sViewsWithIds.put(R.id.aose_kv_send_storage, 5);
        sViewsWithIds.put(R.id.aose_kv_receive_storage, 6);
        sViewsWithIds.put(R.id.aose_kv_receive_channel, 7);
        sViewsWithIds.put(R.id.aose_kv_strategy_type, 8);
        sViewsWithIds.put(R.id.aose_kv_price_strategy, 9);
        sViewsWithIds.put(R.id.aose_kv_cut_date, 10);
        sViewsWithIds.put(R.id.aose_ke_sale_tax_rate, 11);
        sViewsWithIds.put(R.id.aose_kv_shipping_methods, 12);
        sViewsWithIds.put(R.id.aose_kv_exp_company, 13);
        sViewsWithIds.put(R.id.aose_ke_exp_order_no, 14);
        sViewsWithIds.put(R.id.aose_kv_receive_address, 15);
        sViewsWithIds.put(R.id.aose_kv_send_address, 16);
        sViewsWithIds.put(R.id.aose_rv_custom_fields, 17);
        sViewsWithIds.put(R.id.aose_ke_remark, 18);
        sViewsWithIds.put(R.id.aose_tv_confirm, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOutStockEditPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 plus ids 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityOutStockEditPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field-name order, and each index must equal that id's slot in
        // sViewsWithIds; for example, aoseKvCutDate reads slot 10 and aoseTvConfirm reads slot 19.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[14]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[18]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[11]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[13]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[16]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; the flag is read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 stores the value as the view model, null included, and returns true. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference; no rebind is requested.
     */
    @Override
    public void setVm(@Nullable OutStockEditViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the flags to 0 under the lock. mDirtyFlags starts as all ones, and the constructor's
     * invalidateAll has already set it to 0x2.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

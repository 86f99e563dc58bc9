/*
 * Ties the views of the out-stock edit layout to the binding's fields and tracks whether a rebind
 * is pending. The public constructor has mapBindings fill a 23-slot array from the id table. The
 * private constructor hands those slots up in field-name order and then marks the binding dirty.
 * setVm only stores the view model and executeBindings only clears the flags, so nothing from the
 * view model is written into a view here.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityOutStockEditBindingImpl extends ActivityOutStockEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // numbering starts at 1; for example, R.id.aose_ke_supplier_no gets slot 12.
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
        sViewsWithIds.put(R.id.aose_kp_isEntry, 10);
        sViewsWithIds.put(R.id.aose_kv_cut_date, 11);
        sViewsWithIds.put(R.id.aose_ke_supplier_no, 12);
        sViewsWithIds.put(R.id.aose_ke_sale_tax_rate, 13);
        sViewsWithIds.put(R.id.aose_kv_shipping_methods, 14);
        sViewsWithIds.put(R.id.aose_kv_exp_company, 15);
        sViewsWithIds.put(R.id.aose_ke_exp_order_no, 16);
        sViewsWithIds.put(R.id.aose_kp_settlement_methods, 17);
        sViewsWithIds.put(R.id.aose_kv_receive_address, 18);
        sViewsWithIds.put(R.id.aose_kv_send_address, 19);
        sViewsWithIds.put(R.id.aose_rv_custom_fields, 20);
        sViewsWithIds.put(R.id.aose_ke_remark, 21);
        sViewsWithIds.put(R.id.aose_tv_confirm, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 23 must be one more than the highest slot in sViewsWithIds, which is 22, because slot 0
     * holds the root.
     */
    public ActivityOutStockEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOutStockEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, not slot order, so each cast index must match the
        // slot sViewsWithIds gives that view: aoseKeExpOrderNo reads slot 16 and aoseKeRemark
        // reads slot 21. The 0 local field count means nothing observable is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[16]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[21]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[13]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KpView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KpView) bindings[17]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[11]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[18]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[19]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[14]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every final view field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, and callers test only for nonzero, so any set bit means a
                // rebind is pending.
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

    /**
     * Only variable id 7 is accepted and cast to OutStockEditViewModel. A null value is stored and
     * returns true, another type throws ClassCastException, and any other id changes nothing and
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
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setVm(@Nullable io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings turns false, and nothing is written to
     * the views. The flags start as all ones from their initializer, which runs right after the
     * superclass constructor; the constructor's invalidateAll then narrows that to 0x2.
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

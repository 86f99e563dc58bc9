/*
 * Ties the views of the distribution out-stock edit layout to its binding and tracks a
 * pending-rebind flag. mapBindings fills a 21-slot array from the id table. The private
 * constructor passes the slots up in field-name order and then marks the binding dirty. The view
 * model is only stored, and executeBindings only clears the flags under the lock.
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

public class ActivityOutStockEditDistributionBindingImpl extends ActivityOutStockEditDistributionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Compared with the map in ActivityOutStockEditBindingImpl, there are no supplier-number
        // or settlement-methods ids, so the later slots move down: sale tax rate is 12 instead of
        // 13, remark 19 instead of 21, and confirm 20 instead of 22.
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
        sViewsWithIds.put(R.id.aose_ke_sale_tax_rate, 12);
        sViewsWithIds.put(R.id.aose_kv_shipping_methods, 13);
        sViewsWithIds.put(R.id.aose_kv_exp_company, 14);
        sViewsWithIds.put(R.id.aose_ke_exp_order_no, 15);
        sViewsWithIds.put(R.id.aose_kv_receive_address, 16);
        sViewsWithIds.put(R.id.aose_kv_send_address, 17);
        sViewsWithIds.put(R.id.aose_rv_custom_fields, 18);
        sViewsWithIds.put(R.id.aose_ke_remark, 19);
        sViewsWithIds.put(R.id.aose_tv_confirm, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOutStockEditDistributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus ids numbered 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityOutStockEditDistributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot sViewsWithIds assigns to that field's id; for
        // example, aoseKeSaleTaxRate, third in field order, reads slot 12. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[15]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[19]
            , (io.lorrivio.djpda.view.listChild.KeView) bindings[12]
            , (io.lorrivio.djpda.view.listChild.KpView) bindings[10]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
            , (io.lorrivio.djpda.view.listChild.KvView) bindings[11]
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
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every final view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one bit dirty; requestRebind then schedules executeBindings, which clears
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, read under the same lock the writers use.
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
     * Matches id 7 only. A value for it that is not an OutStockEditViewModel throws
     * ClassCastException, and any other id returns false with no change.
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
     * Assigns mVm and nothing else, so no rebind follows.
     */
    @Override
    public void setVm(@Nullable OutStockEditViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * False, as no local field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0, ending the pending state. mDirtyFlags starts as all ones, and the
     * constructor's invalidateAll has already set it to 0x2.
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

/*
 * Concrete binding for the out-stock refund edit layout. It maps the layout's view ids to array
 * slots, walks the inflated tree once to collect the views, and passes them up to the abstract
 * parent's fields. A dirty-flag word guarded by this object's lock records pending work:
 * invalidateAll marks it and asks for a rebind. executeBindings then just clears the flags; it
 * writes no view and does not read the stored model.
 */
package io.lorrivio.djpda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.R;

public class ActivityOutStockEditRefundBindingImpl extends ActivityOutStockEditRefundBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the ids take slots 1 to 19 and the array needs 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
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

    /**
     * mapBindings walks root once and fills a 20-element array, placing each view whose id appears
     * in sViewsWithIds at its mapped index and the root at index 0.
     */
    public ActivityOutStockEditRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Picks views out of the array by index in the parent's parameter order. For example,
     * aose_ke_exp_order_no is mapped to 14, so bindings[14] becomes aoseKeExpOrderNo. Zero local
     * fields matches onFieldChange, which reacts to nothing.
     */
    private ActivityOutStockEditRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the root layout's tag; setRootTag then tags root with this binding so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings dirty and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit. Any non-zero value makes
                // hasPendingBindings report true until executeBindings zeroes it.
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
        // Only variable id 7 is accepted. The object is cast to OutStockEditViewModel, so a value
        // of another type throws ClassCastException, and any other id returns false without
        // storing anything.
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel Vm) {
        // Stores the model without marking flags dirty or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock as invalidateAll keeps this write from interleaving
            // with a concurrent invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

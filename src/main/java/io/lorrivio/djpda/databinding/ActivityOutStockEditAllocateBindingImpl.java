/*
 * Implements the edit-allocate binding. A static id-to-slot table drives mapBindings, which fills
 * a 22-slot array from the inflated tree. The private constructor passes those slots to the
 * superclass in field order and keeps slot 0 as the root LinearLayout. A long of dirty flags, read
 * and written while synchronized on this, tracks whether a binding pass is pending. invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it. The view model is only stored.
 */
package io.lorrivio.djpda.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;

@SuppressLint("RestrictedApi")
public class ActivityOutStockEditAllocateBindingImpl extends ActivityOutStockEditAllocateBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // This layout merges no included layouts, so the table passed to mapBindings is null.
    sIncludes = null;
    // Maps each of the twenty-one view ids to slots 1 through 21. Slot 0 is the root, which
    // mapBindings finds by its binding tag.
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
    sViewsWithIds.put(R.id.aose_ke_supplier_no, 11);
    sViewsWithIds.put(R.id.aose_ke_sale_tax_rate, 12);
    sViewsWithIds.put(R.id.aose_kv_shipping_methods, 13);
    sViewsWithIds.put(R.id.aose_kv_exp_company, 14);
    sViewsWithIds.put(R.id.aose_ke_exp_order_no, 15);
    sViewsWithIds.put(R.id.aose_kp_settlement_methods, 16);
    sViewsWithIds.put(R.id.aose_kv_receive_address, 17);
    sViewsWithIds.put(R.id.aose_kv_send_address, 18);
    sViewsWithIds.put(R.id.aose_rv_custom_fields, 19);
    sViewsWithIds.put(R.id.aose_ke_remark, 20);
    sViewsWithIds.put(R.id.aose_tv_confirm, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityOutStockEditAllocateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 22 is the root in slot 0 plus the twenty-one id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityOutStockEditAllocateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked by the id table, not by argument order. For example, aoseKeExpOrderNo is
    // the first argument but takes bindings[15], because R.id.aose_ke_exp_order_no maps to slot
    // 15.
    super(bindingComponent, root, 0
        , (io.lorrivio.djpda.view.listChild.KeView) bindings[15]
        , (io.lorrivio.djpda.view.listChild.KeView) bindings[20]
        , (io.lorrivio.djpda.view.listChild.KeView) bindings[12]
        , (io.lorrivio.djpda.view.listChild.KeView) bindings[11]
        , (io.lorrivio.djpda.view.listChild.KpView) bindings[16]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[2]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[3]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[4]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[10]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[14]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[9]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[17]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[7]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[6]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[18]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[5]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[13]
        , (io.lorrivio.djpda.view.listChild.KvView) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag once it has been mapped.
    this.mboundView0.setTag(null);
    // Tags the root so that a later bind on this view returns this binding.
    setRootTag(root);
    // Runs after all fields are assigned, so the scheduled first pass sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to exactly 0x2 rather than adding a bit to what was there.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any flag is set, which means from construction until executeBindings has run.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 7 is accepted, and the argument is cast to OutStockEditViewModel. A
    // different id returns false and changes nothing.
    boolean variableSet = true;
      // 7 is the generated id of the "vm" variable
      if (7 == variableId) {
        setVm((io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable OutStockEditViewModel Vm) {
    // Stores the reference without setting a dirty bit or requesting a rebind. No binding
    // expression in executeBindings reads it.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observable fields are registered, because the constructor passes 0, so no change is
    // ever handled here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags under the shared lock, and with that the pending pass is done, since no
      // view is updated.
      mDirtyFlags = 0;
    }
  }
}

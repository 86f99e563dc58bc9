/*
 * Concrete binding for the allocate layout. It finds the nineteen views that have ids, plus the
 * root, passes them to the abstract base, and keeps a dirty-flag word for pending rebinds. No
 * binding expressions are evaluated, so executeBindings only clears the flags and setVm only
 * stores the view model. The calls run in this order: the constructor, then invalidateAll, which
 * marks the binding dirty and asks for a rebind, then executeBindings when that rebind runs.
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
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

public class ActivityInStockEditAllocateBindingImpl extends ActivityInStockEditAllocateBinding  {

  /**
   * With no included layouts, mapBindings resolves only views that sit directly in this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is why
   * mapBindings is asked for 20 slots for 19 ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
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
  /**
   * The root LinearLayout, taken from slot 0 of the bindings array.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityInStockEditAllocateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills a 20-entry array using sViewsWithIds. For example,
    // the view with id aise_kv_bill_code lands in bindings[2] and becomes aiseKvBillCode.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityInStockEditAllocateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the base constructor expects, taken in parameter order rather
    // than slot order. For example, the first argument is bindings[14], the order-number KeView.
    // The local field count of 0 matches onFieldChange observing nothing.
    super(bindingComponent, root, 0
      , (KeView) bindings[14]
      , (KeView) bindings[18]
      , (KeView) bindings[11]
      , (KvView) bindings[2]
      , (KvView) bindings[3]
      , (KvView) bindings[4]
      , (KvView) bindings[13]
      , (KvView) bindings[10]
      , (KvView) bindings[15]
      , (KvView) bindings[8]
      , (KvView) bindings[7]
      , (KvView) bindings[16]
      , (KvView) bindings[6]
      , (KvView) bindings[5]
      , (KvView) bindings[12]
      , (KvView) bindings[9]
      , (View) bindings[1]
      , (RecyclerView) bindings[17]
      , (AppCompatTextView) bindings[19]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on root, so a later bind
    // call on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // word to 0.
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
   * Returns false for any variable id other than 7, so callers can tell the variable is not part
   * of this layout. A value of the wrong type for id 7 fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 is the generated id of the "vm" variable
    if (7 == variableId) {
      setVm((InStockEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model only; it sets no dirty flag and asks for no rebind.
   */
  public void setVm(@Nullable InStockEditViewModel Vm) {
    this.mVm = Vm;
  }

  /**
   * No observable fields are registered, so no field change ever marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Resets the flags under the same lock used by invalidateAll and hasPendingBindings, which ends
   * the pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, since field initializers run before the constructor body. The
   * constructor's invalidateAll then narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

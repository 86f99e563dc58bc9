/*
 * Concrete binding for the activity_in_stock_edit layout. It maps seventeen id-tagged views plus
 * the root into an 18-slot array and passes them to the abstract base. It binds no expressions, so
 * its dirty flags only track whether a rebind is pending. invalidateAll, called at the end of the
 * constructor, sets the flags. executeBindings later clears them.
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

public class ActivityInStockEditBindingImpl extends ActivityInStockEditBinding  {

  /**
   * No included layouts, so only views in this layout are resolved.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers differ from the allocate binding because the sender-channel and price-strategy
   * rows are absent here. For example, aise_kv_receiver_storage is slot 6 here but slot 7 there.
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
    sViewsWithIds.put(R.id.aise_kv_receiver_storage, 6);
    sViewsWithIds.put(R.id.aise_kv_receiver_channel, 7);
    sViewsWithIds.put(R.id.aise_kv_strategy_type, 8);
    sViewsWithIds.put(R.id.aise_ke_sale_tax_rate, 9);
    sViewsWithIds.put(R.id.aise_kv_shipping_methods, 10);
    sViewsWithIds.put(R.id.aise_kv_exp_company, 11);
    sViewsWithIds.put(R.id.aise_ke_exp_order_no, 12);
    sViewsWithIds.put(R.id.aise_kv_receive_address, 13);
    sViewsWithIds.put(R.id.aise_kv_send_address, 14);
    sViewsWithIds.put(R.id.aise_rv_custom_fields, 15);
    sViewsWithIds.put(R.id.aise_ke_remark, 16);
    sViewsWithIds.put(R.id.aise_tv_confirm, 17);
  }
  /**
   * The root LinearLayout from slot 0.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityInStockEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 18 slots cover the 17 mapped ids plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityInStockEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow base-constructor parameter order. For example, aise_kv_receiver_storage is
    // put in slot 6 above, so bindings[6] is the tenth view argument and becomes
    // aiseKvReceiverStorage.
    super(bindingComponent, root, 0
      , (KeView) bindings[12]
      , (KeView) bindings[16]
      , (KeView) bindings[9]
      , (KvView) bindings[2]
      , (KvView) bindings[3]
      , (KvView) bindings[4]
      , (KvView) bindings[11]
      , (KvView) bindings[13]
      , (KvView) bindings[7]
      , (KvView) bindings[6]
      , (KvView) bindings[14]
      , (KvView) bindings[5]
      , (KvView) bindings[10]
      , (KvView) bindings[8]
      , (View) bindings[1]
      , (RecyclerView) bindings[15]
      , (AppCompatTextView) bindings[17]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag is cleared before setRootTag links root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value here keeps hasPendingBindings true until executeBindings runs.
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
   * Only id 7 is accepted. Any other id returns false and leaves the binding unchanged.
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
   * Stores the view model without touching mDirtyFlags, so setting it schedules no rebind.
   */
  public void setVm(@Nullable InStockEditViewModel Vm) {
    this.mVm = Vm;
  }

  /**
   * Always false: the local field count is 0, so there are no observed fields to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is written to the views; the only effect is to clear the pending flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set because the initializer runs before the constructor body; invalidateAll
   * then replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives typed access to the views of the activity_in_stock_edit_allocate layout and to the
 * InStockEditViewModel bound to it. Callers get an instance from one of the static inflate or bind
 * methods. Each of those methods hands this layout's resource id to a ViewDataBinding helper, and
 * the concrete subclass that the helper returns fills the view fields through the protected
 * constructor. The nineteen view fields stay fixed for the life of the binding. The view model in
 * mVm can be replaced through setVm and read back with getVm.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

public abstract class ActivityInStockEditAllocateBinding extends ViewDataBinding {
  /**
   * This field and the view fields below are final and set only in the constructor, so they always
   * point at the views found when the binding was made.
   */
  @NonNull
  public final KeView aiseKeExpOrderNo;

  @NonNull
  public final KeView aiseKeRemark;

  @NonNull
  public final KeView aiseKeSaleTaxRate;

  @NonNull
  public final KvView aiseKvBillCode;

  @NonNull
  public final KvView aiseKvBillState;

  @NonNull
  public final KvView aiseKvBillType;

  @NonNull
  public final KvView aiseKvExpCompany;

  @NonNull
  public final KvView aiseKvPriceStrategy;

  @NonNull
  public final KvView aiseKvReceiveAddress;

  @NonNull
  public final KvView aiseKvReceiverChannel;

  @NonNull
  public final KvView aiseKvReceiverStorage;

  @NonNull
  public final KvView aiseKvSendAddress;

  @NonNull
  public final KvView aiseKvSenderChannel;

  @NonNull
  public final KvView aiseKvSenderStorage;

  @NonNull
  public final KvView aiseKvShippingMethods;

  @NonNull
  public final KvView aiseKvStrategyType;

  @NonNull
  public final View aiseNavTitleWrapper;

  @NonNull
  public final RecyclerView aiseRvCustomFields;

  @NonNull
  public final AppCompatTextView aiseTvConfirm;

  /**
   * Holds whatever was last passed to setVm by the subclass; it stays null until a view model is
   * set.
   */
  @Bindable
  protected InStockEditViewModel mVm;

  /**
   * Each view is stored exactly as passed, so the caller must pass the views in parameter order.
   * Two views of the same type swapped here would end up in the wrong final fields, and that
   * cannot be corrected later. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityInStockEditAllocateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeView aiseKeExpOrderNo, KeView aiseKeRemark, KeView aiseKeSaleTaxRate,
      KvView aiseKvBillCode, KvView aiseKvBillState, KvView aiseKvBillType,
      KvView aiseKvExpCompany, KvView aiseKvPriceStrategy, KvView aiseKvReceiveAddress,
      KvView aiseKvReceiverChannel, KvView aiseKvReceiverStorage, KvView aiseKvSendAddress,
      KvView aiseKvSenderChannel, KvView aiseKvSenderStorage, KvView aiseKvShippingMethods,
      KvView aiseKvStrategyType, View aiseNavTitleWrapper, RecyclerView aiseRvCustomFields,
      AppCompatTextView aiseTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiseKeExpOrderNo = aiseKeExpOrderNo;
    this.aiseKeRemark = aiseKeRemark;
    this.aiseKeSaleTaxRate = aiseKeSaleTaxRate;
    this.aiseKvBillCode = aiseKvBillCode;
    this.aiseKvBillState = aiseKvBillState;
    this.aiseKvBillType = aiseKvBillType;
    this.aiseKvExpCompany = aiseKvExpCompany;
    this.aiseKvPriceStrategy = aiseKvPriceStrategy;
    this.aiseKvReceiveAddress = aiseKvReceiveAddress;
    this.aiseKvReceiverChannel = aiseKvReceiverChannel;
    this.aiseKvReceiverStorage = aiseKvReceiverStorage;
    this.aiseKvSendAddress = aiseKvSendAddress;
    this.aiseKvSenderChannel = aiseKvSenderChannel;
    this.aiseKvSenderStorage = aiseKvSenderStorage;
    this.aiseKvShippingMethods = aiseKvShippingMethods;
    this.aiseKvStrategyType = aiseKvStrategyType;
    this.aiseNavTitleWrapper = aiseNavTitleWrapper;
    this.aiseRvCustomFields = aiseRvCustomFields;
    this.aiseTvConfirm = aiseTvConfirm;
  }

  /**
   * Declared here so callers can set the view model without knowing the concrete binding class;
   * what setting it triggers is up to the subclass.
   */
  public abstract void setVm(@Nullable InStockEditViewModel vm);

  @Nullable
  public InStockEditViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component registered with DataBindingUtil and attaches the inflated root to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityInStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument variant below. The fixed layout id
   * decides which layout is built. component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityInStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockEditAllocateBinding>inflateInternal(inflater, R.layout.activity_in_stock_edit_allocate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached until the
   * caller places it.
   */
  @NonNull
  public static ActivityInStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; it passes null as the parent and
   * false for attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityInStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockEditAllocateBinding>inflateInternal(inflater, R.layout.activity_in_stock_edit_allocate, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, using the default component, instead of inflating
   * a new one.
   */
  public static ActivityInStockEditAllocateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind for this layout id is cast to this type. The view is
   * expected to be the root of activity_in_stock_edit_allocate.
   */
  @Deprecated
  public static ActivityInStockEditAllocateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInStockEditAllocateBinding)bind(component, view, R.layout.activity_in_stock_edit_allocate);
  }
}

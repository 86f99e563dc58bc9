/*
 * Gives typed access to the views of the activity_in_stock_edit_distribution layout and to the
 * InStockEditViewModel set on it. Compared with the plain edit binding it adds a sender-channel
 * row, and compared with the allocate binding it has no price-strategy row, which leaves eighteen
 * view fields. The static inflate and bind methods pass this layout's resource id to
 * ViewDataBinding, which supplies the concrete instance. The view fields are fixed once built,
 * while the view model can be set and read through setVm and getVm.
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

public abstract class ActivityInStockEditDistributionBinding extends ViewDataBinding {
  /**
   * Set once by the constructor, as are all the view fields below.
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
  public final KvView aiseKvReceiveAddress;

  @NonNull
  public final KvView aiseKvReceiverChannel;

  @NonNull
  public final KvView aiseKvReceiverStorage;

  @NonNull
  public final KvView aiseKvSendAddress;

  /**
   * This row exists here and in the allocate binding but not in the plain edit binding.
   */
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
   * The view model last stored by the subclass; getVm returns it and it stays null until set.
   */
  @Bindable
  protected InStockEditViewModel mVm;

  /**
   * Parameters map one to one onto the final fields. Since most share the KvView type, the
   * compiler cannot catch two of them passed in swapped order.
   */
  protected ActivityInStockEditDistributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeView aiseKeExpOrderNo, KeView aiseKeRemark, KeView aiseKeSaleTaxRate,
      KvView aiseKvBillCode, KvView aiseKvBillState, KvView aiseKvBillType,
      KvView aiseKvExpCompany, KvView aiseKvReceiveAddress, KvView aiseKvReceiverChannel,
      KvView aiseKvReceiverStorage, KvView aiseKvSendAddress, KvView aiseKvSenderChannel,
      KvView aiseKvSenderStorage, KvView aiseKvShippingMethods, KvView aiseKvStrategyType,
      View aiseNavTitleWrapper, RecyclerView aiseRvCustomFields, AppCompatTextView aiseTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiseKeExpOrderNo = aiseKeExpOrderNo;
    this.aiseKeRemark = aiseKeRemark;
    this.aiseKeSaleTaxRate = aiseKeSaleTaxRate;
    this.aiseKvBillCode = aiseKvBillCode;
    this.aiseKvBillState = aiseKvBillState;
    this.aiseKvBillType = aiseKvBillType;
    this.aiseKvExpCompany = aiseKvExpCompany;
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
   * Abstract so the concrete binding defines what storing a view model involves.
   */
  public abstract void setVm(@Nullable InStockEditViewModel vm);

  @Nullable
  public InStockEditViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityInStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation for the three-argument overload with the fixed
   * activity_in_stock_edit_distribution layout id. component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityInStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockEditDistributionBinding>inflateInternal(inflater, R.layout.activity_in_stock_edit_distribution, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the root for the caller to place.
   */
  @NonNull
  public static ActivityInStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of the parentless inflate; it always passes null and false for the
   * parent arguments.
   */
  @NonNull
  @Deprecated
  public static ActivityInStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockEditDistributionBinding>inflateInternal(inflater, R.layout.activity_in_stock_edit_distribution, null, false, component);
  }

  /**
   * Binds to an existing view from this layout using the default component, rather than inflating.
   */
  public static ActivityInStockEditDistributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for this layout id. The view is expected
   * to be the root of activity_in_stock_edit_distribution.
   */
  @Deprecated
  public static ActivityInStockEditDistributionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInStockEditDistributionBinding)bind(component, view, R.layout.activity_in_stock_edit_distribution);
  }
}

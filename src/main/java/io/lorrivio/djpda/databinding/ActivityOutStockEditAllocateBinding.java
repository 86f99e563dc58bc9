/*
 * Declares the binding type for the activity_out_stock_edit_allocate layout. It holds twenty-one
 * final view fields, mostly KeView, KpView and KvView rows, and a bindable OutStockEditViewModel
 * slot. The static inflate and bind methods pass the layout id to ViewDataBinding, which builds
 * the concrete subclass. That subclass finds each view and passes it to the protected constructor.
 * Callers read the public fields directly and set the view model with setVm.
 */
package io.lorrivio.djpda.databinding;

import android.annotation.SuppressLint;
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
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.listChild.KvView;

@SuppressLint("RestrictedApi")
public abstract class ActivityOutStockEditAllocateBinding extends ViewDataBinding {

  /**
   * Holds the view model last given to setVm. It is null until set, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected OutStockEditViewModel mVm;

  /**
   * Every view field is final and NonNull and is assigned once in the constructor, so each must be
   * present in the inflated layout.
   */
  @NonNull public final KeView aoseKeExpOrderNo;

  @NonNull public final KeView aoseKeRemark;

  @NonNull public final KeView aoseKeSaleTaxRate;

  @NonNull public final KeView aoseKeSupplierNo;

  @NonNull public final KpView aoseKpSettlementMethods;

  @NonNull public final KvView aoseKvBillCode;

  @NonNull public final KvView aoseKvBillState;

  @NonNull public final KvView aoseKvBillType;

  @NonNull public final KvView aoseKvCutDate;

  @NonNull public final KvView aoseKvExpCompany;

  @NonNull public final KvView aoseKvPriceStrategy;

  @NonNull public final KvView aoseKvReceiveAddress;

  @NonNull public final KvView aoseKvReceiveChannel;

  @NonNull public final KvView aoseKvReceiveStorage;

  @NonNull public final KvView aoseKvSendAddress;

  @NonNull public final KvView aoseKvSendStorage;

  @NonNull public final KvView aoseKvShippingMethods;

  @NonNull public final KvView aoseKvStrategyType;

  /**
   * Typed only as View, so callers cannot use anything beyond the View API without a cast.
   */
  @NonNull public final View aoseNavTitleWrapper;

  /**
   * Exposed as a RecyclerView so that callers can attach their own adapter and layout manager.
   * This binding sets neither.
   */
  @NonNull public final RecyclerView aoseRvCustomFields;

  @NonNull public final AppCompatTextView aoseTvConfirm;

  /**
   * The parameters follow field-name order, not position in the layout. The subclass must
   * therefore map each slot it finds to the matching parameter.
   */
  protected ActivityOutStockEditAllocateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeView aoseKeExpOrderNo, KeView aoseKeRemark, KeView aoseKeSaleTaxRate,
      KeView aoseKeSupplierNo, KpView aoseKpSettlementMethods, KvView aoseKvBillCode,
      KvView aoseKvBillState, KvView aoseKvBillType, KvView aoseKvCutDate, KvView aoseKvExpCompany,
      KvView aoseKvPriceStrategy, KvView aoseKvReceiveAddress, KvView aoseKvReceiveChannel,
      KvView aoseKvReceiveStorage, KvView aoseKvSendAddress, KvView aoseKvSendStorage,
      KvView aoseKvShippingMethods, KvView aoseKvStrategyType, View aoseNavTitleWrapper,
      RecyclerView aoseRvCustomFields, AppCompatTextView aoseTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aoseKeExpOrderNo = aoseKeExpOrderNo;
    this.aoseKeRemark = aoseKeRemark;
    this.aoseKeSaleTaxRate = aoseKeSaleTaxRate;
    this.aoseKeSupplierNo = aoseKeSupplierNo;
    this.aoseKpSettlementMethods = aoseKpSettlementMethods;
    this.aoseKvBillCode = aoseKvBillCode;
    this.aoseKvBillState = aoseKvBillState;
    this.aoseKvBillType = aoseKvBillType;
    this.aoseKvCutDate = aoseKvCutDate;
    this.aoseKvExpCompany = aoseKvExpCompany;
    this.aoseKvPriceStrategy = aoseKvPriceStrategy;
    this.aoseKvReceiveAddress = aoseKvReceiveAddress;
    this.aoseKvReceiveChannel = aoseKvReceiveChannel;
    this.aoseKvReceiveStorage = aoseKvReceiveStorage;
    this.aoseKvSendAddress = aoseKvSendAddress;
    this.aoseKvSendStorage = aoseKvSendStorage;
    this.aoseKvShippingMethods = aoseKvShippingMethods;
    this.aoseKvStrategyType = aoseKvStrategyType;
    this.aoseNavTitleWrapper = aoseNavTitleWrapper;
    this.aoseRvCustomFields = aoseRvCustomFields;
    this.aoseTvConfirm = aoseTvConfirm;
  }

  /**
   * Abstract, so that storing the view model and any follow-up work are left to the subclass.
   */
  public abstract void setVm(@Nullable OutStockEditViewModel vm);

  @Nullable
  public OutStockEditViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component and inflates with no parent and without attaching, through the
   * two-argument overload.
   */
  @NonNull
  public static ActivityOutStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass a parent here when the root needs that parent's layout params. attachToRoot also adds the
   * view to the parent.
   */
  @NonNull
  public static ActivityOutStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_out_stock_edit_allocate and returns the binding
    // for that layout, typed by the explicit type argument.
    return ViewDataBinding.<ActivityOutStockEditAllocateBinding>inflateInternal(inflater, R.layout.activity_out_stock_edit_allocate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityOutStockEditAllocateBinding>inflateInternal(inflater, R.layout.activity_out_stock_edit_allocate, null, false, component);
  }

  @NonNull
  public static ActivityOutStockEditAllocateBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditAllocateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding type, and the cast narrows it for callers.
    return (ActivityOutStockEditAllocateBinding)bind(component, view, R.layout.activity_out_stock_edit_allocate);
  }
}

/*
 * Declares the binding type for the activity_out_stock_edit layout, with twenty-two final view
 * fields and a bindable OutStockEditViewModel slot. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which creates the concrete subclass. That subclass locates the
 * views and passes them to the protected constructor. It shares the view model type with the
 * edit-allocate binding and has every field that binding has, plus aoseKpIsEntry.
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
public abstract class ActivityOutStockEditBinding extends ViewDataBinding {

  /**
   * Holds the view model last given to setVm. It is null until set, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected OutStockEditViewModel mVm;

  /**
   * Each view field is final and NonNull and is set once in the constructor, so the layout must
   * contain every one of these views.
   */
  @NonNull public final KeView aoseKeExpOrderNo;

  @NonNull public final KeView aoseKeRemark;

  @NonNull public final KeView aoseKeSaleTaxRate;

  @NonNull public final KeView aoseKeSupplierNo;

  /**
   * This row is the one field this binding has beyond the edit-allocate binding. Code shared
   * between the two cannot rely on it.
   */
  @NonNull public final KpView aoseKpIsEntry;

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
   * Typed as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull public final View aoseNavTitleWrapper;

  /**
   * Exposed as a RecyclerView so that callers can install their own adapter and layout manager.
   * Nothing here sets either.
   */
  @NonNull public final RecyclerView aoseRvCustomFields;

  @NonNull public final AppCompatTextView aoseTvConfirm;

  /**
   * The parameters are in field-name order, so the subclass must pass each slot it found to the
   * parameter whose field matches.
   */
  protected ActivityOutStockEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeView aoseKeExpOrderNo, KeView aoseKeRemark, KeView aoseKeSaleTaxRate,
      KeView aoseKeSupplierNo, KpView aoseKpIsEntry, KpView aoseKpSettlementMethods,
      KvView aoseKvBillCode, KvView aoseKvBillState, KvView aoseKvBillType, KvView aoseKvCutDate,
      KvView aoseKvExpCompany, KvView aoseKvPriceStrategy, KvView aoseKvReceiveAddress,
      KvView aoseKvReceiveChannel, KvView aoseKvReceiveStorage, KvView aoseKvSendAddress,
      KvView aoseKvSendStorage, KvView aoseKvShippingMethods, KvView aoseKvStrategyType,
      View aoseNavTitleWrapper, RecyclerView aoseRvCustomFields, AppCompatTextView aoseTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aoseKeExpOrderNo = aoseKeExpOrderNo;
    this.aoseKeRemark = aoseKeRemark;
    this.aoseKeSaleTaxRate = aoseKeSaleTaxRate;
    this.aoseKeSupplierNo = aoseKeSupplierNo;
    this.aoseKpIsEntry = aoseKpIsEntry;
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
   * Abstract, so the subclass decides what setting the view model does beyond storing it.
   */
  public abstract void setVm(@Nullable OutStockEditViewModel vm);

  @Nullable
  public OutStockEditViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and without attaching, using the default component through the
   * two-argument overload.
   */
  @NonNull
  public static ActivityOutStockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Give a parent when the root needs its layout params. attachToRoot also adds the inflated view
   * to that parent.
   */
  @NonNull
  public static ActivityOutStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_out_stock_edit and returns the binding for that
    // layout, typed by the explicit type argument.
    return ViewDataBinding.<ActivityOutStockEditBinding>inflateInternal(inflater, R.layout.activity_out_stock_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityOutStockEditBinding>inflateInternal(inflater, R.layout.activity_out_stock_edit, null, false, component);
  }

  @NonNull
  public static ActivityOutStockEditBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the layout id, so the cast gives callers this
    // type.
    return (ActivityOutStockEditBinding)bind(component, view, R.layout.activity_out_stock_edit);
  }
}

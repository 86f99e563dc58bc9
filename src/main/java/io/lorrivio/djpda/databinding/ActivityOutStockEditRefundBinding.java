/*
 * Holds typed references to the views of the activity_out_stock_edit_refund layout and an
 * OutStockEditViewModel variable for that screen. Every inflate and bind overload ends in
 * ViewDataBinding, which inflates or reuses the layout, builds the concrete subclass and hands
 * each view to the protected constructor. Callers then read the public final view fields and pass
 * a model through setVm, reading it back with getVm.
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
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

public abstract class ActivityOutStockEditRefundBinding extends ViewDataBinding {
  /**
   * Three KeView fields and thirteen KvView fields follow. Each is annotated non-null and assigned
   * once in the constructor from the view the subclass picks out of its binding array.
   */
  @NonNull
  public final KeView aoseKeExpOrderNo;

  @NonNull
  public final KeView aoseKeRemark;

  @NonNull
  public final KeView aoseKeSaleTaxRate;

  @NonNull
  public final KvView aoseKvBillCode;

  @NonNull
  public final KvView aoseKvBillState;

  @NonNull
  public final KvView aoseKvBillType;

  @NonNull
  public final KvView aoseKvCutDate;

  @NonNull
  public final KvView aoseKvExpCompany;

  @NonNull
  public final KvView aoseKvPriceStrategy;

  @NonNull
  public final KvView aoseKvReceiveAddress;

  @NonNull
  public final KvView aoseKvReceiveChannel;

  @NonNull
  public final KvView aoseKvReceiveStorage;

  @NonNull
  public final KvView aoseKvSendAddress;

  @NonNull
  public final KvView aoseKvSendStorage;

  @NonNull
  public final KvView aoseKvShippingMethods;

  @NonNull
  public final KvView aoseKvStrategyType;

  @NonNull
  public final View aoseNavTitleWrapper;

  @NonNull
  public final RecyclerView aoseRvCustomFields;

  @NonNull
  public final AppCompatTextView aoseTvConfirm;

  /**
   * Backing field for the vm layout variable. The subclass's setVm stores into it and getVm
   * returns it, so it is null until a model is set.
   */
  @Bindable
  protected OutStockEditViewModel mVm;

  /**
   * Stores each view passed in by the subclass. The argument order must match the order in which
   * the subclass casts entries of its binding array, or fields of the same widget type get each
   * other's views. _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected ActivityOutStockEditRefundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeView aoseKeExpOrderNo, KeView aoseKeRemark, KeView aoseKeSaleTaxRate,
      KvView aoseKvBillCode, KvView aoseKvBillState, KvView aoseKvBillType, KvView aoseKvCutDate,
      KvView aoseKvExpCompany, KvView aoseKvPriceStrategy, KvView aoseKvReceiveAddress,
      KvView aoseKvReceiveChannel, KvView aoseKvReceiveStorage, KvView aoseKvSendAddress,
      KvView aoseKvSendStorage, KvView aoseKvShippingMethods, KvView aoseKvStrategyType,
      View aoseNavTitleWrapper, RecyclerView aoseRvCustomFields,
      AppCompatTextView aoseTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aoseKeExpOrderNo = aoseKeExpOrderNo;
    this.aoseKeRemark = aoseKeRemark;
    this.aoseKeSaleTaxRate = aoseKeSaleTaxRate;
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
   * Implemented by the subclass; a null model is accepted, and getVm then returns null.
   */
  public abstract void setVm(@Nullable OutStockEditViewModel vm);

  @Nullable
  public OutStockEditViewModel getVm() {
    return mVm;
  }

  /**
   * Takes whatever component DataBindingUtil currently holds as default, possibly null, and
   * delegates to the four-argument overload, so all inflation with a parent goes through one
   * method.
   */
  @NonNull
  public static ActivityOutStockEditRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_out_stock_edit_refund through ViewDataBinding.inflateInternal and
   * casts the binding it returns. When attachToRoot is true the inflated views are added to root;
   * otherwise root is used only for layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityOutStockEditRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOutStockEditRefundBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_out_stock_edit_refund, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ActivityOutStockEditRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockEditRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOutStockEditRefundBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_out_stock_edit_refund, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityOutStockEditRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the static ViewDataBinding.bind with this layout id. The cast holds only when the
   * view was inflated from activity_out_stock_edit_refund.
   */
  @Deprecated
  public static ActivityOutStockEditRefundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOutStockEditRefundBinding) bind(component, view,
        R.layout.activity_out_stock_edit_refund);
  }
}

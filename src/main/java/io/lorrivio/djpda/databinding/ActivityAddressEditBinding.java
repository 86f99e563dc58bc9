/*
 * Binding for the activity_address_edit layout. It holds one final reference to each view of that
 * layout that has an id, plus the bindable OutStockEditViewModel slot mVm. Every static inflate
 * and bind method ends in ViewDataBinding's inflateInternal or bind with this layout's resource
 * id. The concrete subclass fills the constructor arguments and implements setVm, so callers get
 * instances through these factories rather than the protected constructor.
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

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

public abstract class ActivityAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final KeView aaeKeExpOrder;

  @NonNull
  public final KeView aaeKeRemark;

  @NonNull
  public final KvView aaeKvBillCode;

  @NonNull
  public final KvView aaeKvBillState;

  @NonNull
  public final KvView aaeKvBillType;

  @NonNull
  public final KvView aaeKvExpCompany;

  @NonNull
  public final KvView aaeKvReceiveAddress;

  @NonNull
  public final KvView aaeKvReceiveStorage;

  @NonNull
  public final KvView aaeKvSendAddress;

  @NonNull
  public final KvView aaeKvSendStorage;

  @NonNull
  public final KvView aaeKvShippingMethods;

  @NonNull
  public final KvView aaeKvStrategyType;

  @NonNull
  public final View aaeNavTitleWrapper;

  @NonNull
  public final AppCompatTextView aaeTvConfirm;

  /**
   * Written only by setVm in the subclass; getVm returns it, and it stays null until set.
   */
  @Bindable
  protected OutStockEditViewModel mVm;

  /**
   * Arguments arrive in field order and are stored as given; _localFieldCount is handed to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeView aaeKeExpOrder, KeView aaeKeRemark, KvView aaeKvBillCode, KvView aaeKvBillState,
      KvView aaeKvBillType, KvView aaeKvExpCompany, KvView aaeKvReceiveAddress,
      KvView aaeKvReceiveStorage, KvView aaeKvSendAddress, KvView aaeKvSendStorage,
      KvView aaeKvShippingMethods, KvView aaeKvStrategyType, View aaeNavTitleWrapper,
      AppCompatTextView aaeTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aaeKeExpOrder = aaeKeExpOrder;
    this.aaeKeRemark = aaeKeRemark;
    this.aaeKvBillCode = aaeKvBillCode;
    this.aaeKvBillState = aaeKvBillState;
    this.aaeKvBillType = aaeKvBillType;
    this.aaeKvExpCompany = aaeKvExpCompany;
    this.aaeKvReceiveAddress = aaeKvReceiveAddress;
    this.aaeKvReceiveStorage = aaeKvReceiveStorage;
    this.aaeKvSendAddress = aaeKvSendAddress;
    this.aaeKvSendStorage = aaeKvSendStorage;
    this.aaeKvShippingMethods = aaeKvShippingMethods;
    this.aaeKvStrategyType = aaeKvStrategyType;
    this.aaeNavTitleWrapper = aaeNavTitleWrapper;
    this.aaeTvConfirm = aaeTvConfirm;
  }

  public abstract void setVm(@Nullable OutStockEditViewModel vm);

  @Nullable
  public OutStockEditViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root supplies layout params, and the view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_address_edit here is what ties every inflate path to this layout.
    return inflateInternal(inflater, R.layout.activity_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the layout is inflated with a null root and attachToRoot false,
    // and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_address_edit, null, false, component);
  }

  public static ActivityAddressEditBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated activity_address_edit layout; the result of bind
    // is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressEditBinding)bind(component, view, R.layout.activity_address_edit);
  }
}

/*
 * Exposes typed references to the fourteen views with ids in the activity_packing_detail layout,
 * plus a vm variable typed as InventoryDetailActivity. Callers get an instance through inflate or
 * bind, all of which delegate to ViewDataBinding with this layout id. ViewDataBinding builds the
 * subclass, whose constructor hands each view here to be stored in a public final field. The
 * variable is read with getVm and assigned through the subclass's setVm.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inventory.detail.InventoryDetailActivity;

public abstract class ActivityPackingDetailBinding extends ViewDataBinding {
  /**
   * Fields are annotated non-null and set once in the constructor. Each is typed as its concrete
   * widget class, so callers need no casts.
   */
  @NonNull
  public final TextView apdBtnBg;

  @NonNull
  public final View apdData;

  @NonNull
  public final FrameLayout apdFlGoods;

  @NonNull
  public final View apdHeader;

  @NonNull
  public final LinearLayout apdLlAddCode;

  @NonNull
  public final LinearLayout apdLlBtmBtn;

  @NonNull
  public final View apdNavTitleWrapper;

  @NonNull
  public final AppCompatTextView apdTvAddCode;

  @NonNull
  public final AppCompatTextView apdTvBoxNum;

  @NonNull
  public final AppCompatTextView apdTvCommit;

  @NonNull
  public final AppCompatTextView apdTvExpressEdit;

  @NonNull
  public final AppCompatTextView apdTvInvalid;

  @NonNull
  public final AppCompatTextView apdTvRefresh;

  @NonNull
  public final AppCompatTextView apdTvSummary;

  /**
   * Holds whatever setVm last stored, possibly null; getVm returns it directly.
   */
  @Bindable
  protected InventoryDetailActivity mVm;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass its views in exactly
   * this order so each field receives the intended view.
   */
  protected ActivityPackingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apdBtnBg, View apdData, FrameLayout apdFlGoods, View apdHeader,
      LinearLayout apdLlAddCode, LinearLayout apdLlBtmBtn, View apdNavTitleWrapper,
      AppCompatTextView apdTvAddCode, AppCompatTextView apdTvBoxNum, AppCompatTextView apdTvCommit,
      AppCompatTextView apdTvExpressEdit, AppCompatTextView apdTvInvalid,
      AppCompatTextView apdTvRefresh, AppCompatTextView apdTvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apdBtnBg = apdBtnBg;
    this.apdData = apdData;
    this.apdFlGoods = apdFlGoods;
    this.apdHeader = apdHeader;
    this.apdLlAddCode = apdLlAddCode;
    this.apdLlBtmBtn = apdLlBtmBtn;
    this.apdNavTitleWrapper = apdNavTitleWrapper;
    this.apdTvAddCode = apdTvAddCode;
    this.apdTvBoxNum = apdTvBoxNum;
    this.apdTvCommit = apdTvCommit;
    this.apdTvExpressEdit = apdTvExpressEdit;
    this.apdTvInvalid = apdTvInvalid;
    this.apdTvRefresh = apdTvRefresh;
    this.apdTvSummary = apdTvSummary;
  }

  public abstract void setVm(@Nullable InventoryDetailActivity vm);

  @Nullable
  public InventoryDetailActivity getVm() {
    return mVm;
  }

  /**
   * Passes the default component from DataBindingUtil, which may be null, to the full overload.
   */
  @NonNull
  public static ActivityPackingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_packing_detail, attaching it to root when attachToRoot is true, and
   * casts the binding returned.
   */
  @NonNull
  @Deprecated
  public static ActivityPackingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPackingDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_packing_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToRoot is false, so the returned root is detached and the caller
   * must add it to a container.
   */
  @NonNull
  @Deprecated
  public static ActivityPackingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPackingDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_packing_detail, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one.
   */
  public static ActivityPackingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id. The cast holds only for views from
   * activity_packing_detail.
   */
  @Deprecated
  public static ActivityPackingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPackingDetailBinding) bind(component, view, R.layout.activity_packing_detail);
  }
}

/*
 * Declares the binding type for the activity_out_stock_detail layout: fourteen final view fields
 * and a bindable OutStockDetailViewModel slot. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which builds the concrete subclass. That subclass finds each view and
 * hands it to the protected constructor. Callers then use the public fields directly and set the
 * view model through setVm, which the subclass implements.
 */
package io.lorrivio.djpda.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.detail.OutStockDetailViewModel;

@SuppressLint("RestrictedApi")
public abstract class ActivityOutStockDetailBinding extends ViewDataBinding {

  /**
   * Holds the view model last given to setVm. It is null until then, and getVm returns this
   * reference unchanged.
   */
  @Bindable
  protected OutStockDetailViewModel mVm;

  /**
   * Each view field is assigned once in the constructor and marked NonNull, so the subclass must
   * pass a view it found in the inflated layout for every one of them.
   */
  @NonNull public final View aosdData;

  @NonNull public final View aosdHeader;

  @NonNull public final AppCompatImageView aosdIvToscan;

  @NonNull public final LinearLayout aosdLlBtmBtn;

  @NonNull public final View aosdNavTitleWrapper;

  @NonNull public final RecyclerView aosdRvScanResult;

  @NonNull public final View aosdScan;

  @NonNull public final HorizontalScrollView aosdSvScanResult;

  @NonNull public final AppCompatTextView aosdTvCommit;

  @NonNull public final AppCompatTextView aosdTvExpressEdit;

  @NonNull public final AppCompatTextView aosdTvInvalid;

  @NonNull public final AppCompatTextView aosdTvPack;

  @NonNull public final AppCompatTextView aosdTvPick;

  @NonNull public final AppCompatTextView aosdTvRefresh;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The arguments
   * arrive in field-name order, so the subclass must match that order when it pulls views from its
   * slot array.
   */
  protected ActivityOutStockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aosdData, View aosdHeader, AppCompatImageView aosdIvToscan, LinearLayout aosdLlBtmBtn,
      View aosdNavTitleWrapper, RecyclerView aosdRvScanResult, View aosdScan,
      HorizontalScrollView aosdSvScanResult, AppCompatTextView aosdTvCommit,
      AppCompatTextView aosdTvExpressEdit, AppCompatTextView aosdTvInvalid,
      AppCompatTextView aosdTvPack, AppCompatTextView aosdTvPick,
      AppCompatTextView aosdTvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aosdData = aosdData;
    this.aosdHeader = aosdHeader;
    this.aosdIvToscan = aosdIvToscan;
    this.aosdLlBtmBtn = aosdLlBtmBtn;
    this.aosdNavTitleWrapper = aosdNavTitleWrapper;
    this.aosdRvScanResult = aosdRvScanResult;
    this.aosdScan = aosdScan;
    this.aosdSvScanResult = aosdSvScanResult;
    this.aosdTvCommit = aosdTvCommit;
    this.aosdTvExpressEdit = aosdTvExpressEdit;
    this.aosdTvInvalid = aosdTvInvalid;
    this.aosdTvPack = aosdTvPack;
    this.aosdTvPick = aosdTvPick;
    this.aosdTvRefresh = aosdTvRefresh;
  }

  /**
   * Abstract so that the subclass decides what setting the view model does beyond storing it.
   */
  public abstract void setVm(@Nullable OutStockDetailViewModel vm);

  @Nullable
  public OutStockDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates through the two-argument overload with the default component, so the layout is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static ActivityOutStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when the layout needs a parent for its layout params. attachToRoot decides
   * whether it is also added to that parent.
   */
  @NonNull
  public static ActivityOutStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_out_stock_detail and returns the binding tied to
    // it, cast through the type argument.
    return ViewDataBinding.<ActivityOutStockDetailBinding>inflateInternal(inflater, R.layout.activity_out_stock_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityOutStockDetailBinding>inflateInternal(inflater, R.layout.activity_out_stock_detail, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static ActivityOutStockDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the layout id, so the cast narrows it to this
    // type.
    return (ActivityOutStockDetailBinding)bind(component, view, R.layout.activity_out_stock_detail);
  }
}

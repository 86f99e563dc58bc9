/*
 * Holds typed references to the views of the in-stock detail layout plus one bindable
 * InStockDetailViewModel. The inflate overloads pass R.layout.activity_in_stock_detail to
 * ViewDataBinding.inflateInternal, and bind passes it to the base bind. Either way a subclass such
 * as ActivityInStockDetailBindingImpl is built, whose constructor supplies every view field. The
 * model is stored through the subclass's setVm and read with getVm.
 */
package io.lorrivio.djpda.databinding;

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
import io.lorrivio.djpda.activity.inStock.detail.InStockDetailViewModel;

public abstract class ActivityInStockDetailBinding extends ViewDataBinding {
  /**
   * aisdData, aisdHeader, aisdNavTitleWrapper and aisdScan are plain View references; cast them
   * before widget-specific calls.
   */
  @NonNull
  public final View aisdData;

  @NonNull
  public final View aisdHeader;

  @NonNull
  public final AppCompatImageView aisdIvToscan;

  @NonNull
  public final LinearLayout aisdLlBtmBtn;

  @NonNull
  public final View aisdNavTitleWrapper;

  /**
   * The subclass casts its slot to RecyclerView, so a layout element of another type under this id
   * fails at construction.
   */
  @NonNull
  public final RecyclerView aisdRvScanResult;

  @NonNull
  public final View aisdScan;

  /**
   * Declared as HorizontalScrollView; the subclass casts its slot to this type, so a different
   * element under this id fails at construction.
   */
  @NonNull
  public final HorizontalScrollView aisdSvScanResult;

  @NonNull
  public final AppCompatTextView aisdTvCommit;

  @NonNull
  public final AppCompatTextView aisdTvInvalid;

  @NonNull
  public final AppCompatTextView aisdTvRefresh;

  /**
   * Null until the subclass's setVm stores a model; getVm returns it as is.
   */
  @Bindable
  protected InStockDetailViewModel mVm;

  /**
   * Each view parameter is copied into the field of the same name, so a subclass must pass its
   * slots in this exact order.
   */
  protected ActivityInStockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aisdData, View aisdHeader, AppCompatImageView aisdIvToscan, LinearLayout aisdLlBtmBtn,
      View aisdNavTitleWrapper, RecyclerView aisdRvScanResult, View aisdScan,
      HorizontalScrollView aisdSvScanResult, AppCompatTextView aisdTvCommit,
      AppCompatTextView aisdTvInvalid, AppCompatTextView aisdTvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aisdData = aisdData;
    this.aisdHeader = aisdHeader;
    this.aisdIvToscan = aisdIvToscan;
    this.aisdLlBtmBtn = aisdLlBtmBtn;
    this.aisdNavTitleWrapper = aisdNavTitleWrapper;
    this.aisdRvScanResult = aisdRvScanResult;
    this.aisdScan = aisdScan;
    this.aisdSvScanResult = aisdSvScanResult;
    this.aisdTvCommit = aisdTvCommit;
    this.aisdTvInvalid = aisdTvInvalid;
    this.aisdTvRefresh = aisdTvRefresh;
  }

  /**
   * Left to the subclass, which decides whether storing the model triggers any rebind.
   */
  public abstract void setVm(@Nullable InStockDetailViewModel vm);

  @Nullable
  public InStockDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Adds the default binding component and delegates; attachToRoot true adds the inflated view to
   * root.
   */
  @NonNull
  public static ActivityInStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockDetailBinding>inflateInternal(inflater, R.layout.activity_in_stock_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityInStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockDetailBinding>inflateInternal(inflater, R.layout.activity_in_stock_detail, null, false, component);
  }

  /**
   * Valid only for a view inflated from activity_in_stock_detail, since the binding is looked up
   * by that layout id.
   */
  public static ActivityInStockDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInStockDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInStockDetailBinding)bind(component, view, R.layout.activity_in_stock_detail);
  }
}

/*
 * Typed handle on the out-stock bill list layout. It exposes the filter mask view and the paged
 * list view, and it offers static ways to build or attach a binding. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_out_stock, and each bind overload reaches
 * ViewDataBinding.bind. DataBindingUtil's default component stands in when none is given.
 * ActivityOutStockBindingImpl supplies both views through the protected constructor.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.pageListView.PageListView;

/**
 * Binding for R.layout.activity_out_stock, the out-stock bill list.
 */
public abstract class ActivityOutStockBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it refers to one view for the whole life of the
   * binding.
   */
  @NonNull
  public final View aosFilterMask;

  @NonNull
  public final PageListView aosPageList;

  /**
   * _localFieldCount is the number of observable fields tracked. The two views come in already
   * found, in slot order.
   */
  protected ActivityOutStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aosFilterMask, PageListView aosPageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aosFilterMask = aosFilterMask;
    this.aosPageList = aosPageList;
  }

  /**
   * With attachToRoot true the result is added to root. With false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityOutStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOutStockBinding>inflateInternal(inflater, R.layout.activity_out_stock, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout
   * parameters.
   */
  @NonNull
  public static ActivityOutStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOutStockBinding>inflateInternal(inflater, R.layout.activity_out_stock, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.activity_out_stock, or the result is not of
   * this type.
   */
  public static ActivityOutStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutStockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOutStockBinding) bind(component, view, R.layout.activity_out_stock);
  }
}

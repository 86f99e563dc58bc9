/*
 * Typed handle on the stocktaking bill list layout. It exposes the filter mask view and the paged
 * list view, and it offers static ways to build or attach a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_inventory, and each bind overload ends in
 * ViewDataBinding.bind. Where the caller passes no component, DataBindingUtil's default component
 * is used. ActivityInventoryBindingImpl fills the two view fields through the protected
 * constructor.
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
 * Binding for R.layout.activity_inventory, the stocktaking bill list.
 */
public abstract class ActivityInventoryBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it names the same view for the whole life of the
   * binding.
   */
  @NonNull
  public final View aiFilterMask;

  @NonNull
  public final PageListView aiPageList;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The two views arrive
   * already found, in slot order.
   */
  protected ActivityInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aiFilterMask, PageListView aiPageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiFilterMask = aiFilterMask;
    this.aiPageList = aiPageList;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, and root may be null.
   */
  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInventoryBinding>inflateInternal(inflater, R.layout.activity_inventory, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInventoryBinding>inflateInternal(inflater, R.layout.activity_inventory, null, false, component);
  }

  /**
   * The view must be the root of an already inflated R.layout.activity_inventory, or the binding
   * that comes back is not of this type.
   */
  public static ActivityInventoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInventoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInventoryBinding) bind(component, view, R.layout.activity_inventory);
  }
}

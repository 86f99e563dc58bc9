/*
 * Typed handle on the stocktaking goods-by-summary fragment layout. It exposes no views by id and
 * offers only static ways to create or attach a binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_inventory_goods_by_summary, and the bind
 * overloads end in ViewDataBinding.bind. DataBindingUtil's default component is substituted when
 * the caller gives none.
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

/**
 * Binding for R.layout.fragment_inventory_goods_by_summary, the stocktaking goods-by-summary
 * fragment.
 */
public abstract class FragmentInventoryGoodsBySummaryBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no view for the binding; the superclass holds
   * the root.
   */
  protected FragmentInventoryGoodsBySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated view joins root. With false, root supplies only layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentInventoryGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInventoryGoodsBySummaryBinding>inflateInternal(inflater, R.layout.fragment_inventory_goods_by_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static FragmentInventoryGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInventoryGoodsBySummaryBinding>inflateInternal(inflater, R.layout.fragment_inventory_goods_by_summary, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.fragment_inventory_goods_by_summary for the
   * result to be of this type.
   */
  public static FragmentInventoryGoodsBySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInventoryGoodsBySummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInventoryGoodsBySummaryBinding) bind(component, view, R.layout.fragment_inventory_goods_by_summary);
  }
}

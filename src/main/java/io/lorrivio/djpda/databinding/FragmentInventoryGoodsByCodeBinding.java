/*
 * Typed handle on the stocktaking goods-by-code fragment layout. It exposes the goods RecyclerView
 * and provides static ways to build or attach a binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_inventory_goods_by_code, and every bind
 * overload reaches ViewDataBinding.bind. DataBindingUtil's default component is used when the
 * caller passes none. FragmentInventoryGoodsByCodeBindingImpl passes the layout's root view as
 * figbcRvGoods, so this field and the binding's root are the same view.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;

/**
 * Binding for R.layout.fragment_inventory_goods_by_code, the stocktaking goods-by-code fragment.
 */
public abstract class FragmentInventoryGoodsByCodeBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it refers to one RecyclerView for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView figbcRvGoods;

  /**
   * _localFieldCount is the number of observable fields tracked. figbcRvGoods arrives already
   * found.
   */
  protected FragmentInventoryGoodsByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView figbcRvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.figbcRvGoods = figbcRvGoods;
  }

  /**
   * With attachToRoot true the inflated RecyclerView is added to root. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentInventoryGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInventoryGoodsByCodeBinding>inflateInternal(inflater, R.layout.fragment_inventory_goods_by_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the RecyclerView is not attached and has no container layout
   * parameters.
   */
  @NonNull
  public static FragmentInventoryGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInventoryGoodsByCodeBinding>inflateInternal(inflater, R.layout.fragment_inventory_goods_by_code, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.fragment_inventory_goods_by_code for the
   * result to be of this type.
   */
  public static FragmentInventoryGoodsByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInventoryGoodsByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInventoryGoodsByCodeBinding) bind(component, view, R.layout.fragment_inventory_goods_by_code);
  }
}

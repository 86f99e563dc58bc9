/*
 * Typed handle on the stocktaking bill detail layout. It exposes no views by id and only offers
 * static ways to create or attach a binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_inventory_detail, and the bind overloads
 * end in ViewDataBinding.bind. DataBindingUtil's default component is filled in when the caller
 * gives none.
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
 * Binding for R.layout.activity_inventory_detail, the stocktaking bill detail.
 */
public abstract class ActivityInventoryDetailBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no view for the binding; only the root is
   * held, by the superclass.
   */
  protected ActivityInventoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated view joins root. With false, root lends only its layout
   * parameters.
   */
  @NonNull
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInventoryDetailBinding>inflateInternal(inflater, R.layout.activity_inventory_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container supplies layout parameters.
   */
  @NonNull
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInventoryDetailBinding>inflateInternal(inflater, R.layout.activity_inventory_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.activity_inventory_detail for the result to
   * be of this type.
   */
  public static ActivityInventoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInventoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInventoryDetailBinding) bind(component, view, R.layout.activity_inventory_detail);
  }
}

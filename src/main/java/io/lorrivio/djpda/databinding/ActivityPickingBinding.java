/*
 * Typed handle on the picking layout. It exposes no views by id and gives only static ways to
 * create or attach a binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_picking, and the bind overloads end in ViewDataBinding.bind. DataBindingUtil's
 * default component is used when none is passed.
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
 * Binding for R.layout.activity_picking, the picking screen.
 */
public abstract class ActivityPickingBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no view for the binding; the superclass holds
   * the root.
   */
  protected ActivityPickingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated view joins root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPickingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickingBinding>inflateInternal(inflater, R.layout.activity_picking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached anywhere.
   */
  @NonNull
  public static ActivityPickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickingBinding>inflateInternal(inflater, R.layout.activity_picking, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.activity_picking for the result to be of
   * this type.
   */
  public static ActivityPickingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPickingBinding) bind(component, view, R.layout.activity_picking);
  }
}

/*
 * Abstract binding type for the packing-box goods-by-code layout; a concrete subclass supplies
 * setGbcVM. It holds the layout's goods RecyclerView and the bindable view model. Every inflate
 * and bind path ends in ViewDataBinding's inflateInternal or bind, keyed on this layout id. The
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads that accept one.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.packing.detail.code.GoodsByCodeVM;

/**
 * Binding for R.layout.fragment_packing_box_goods_by_code, whose root is the goods RecyclerView;
 * its variable gbcVM is the fragment's view model.
 */
public abstract class FragmentPackingBoxGoodsByCodeBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it refers to the same list view for the
   * binding's whole life.
   */
  @NonNull
  public final RecyclerView fpbgbcRvGoods;

  /**
   * Stays null until setGbcVM is called, so getGbcVM can return null.
   */
  @Bindable
  protected GoodsByCodeVM mGbcVM;

  protected FragmentPackingBoxGoodsByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fpbgbcRvGoods) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.fpbgbcRvGoods = fpbgbcRvGoods;
  }

  public abstract void setGbcVM(@Nullable GoodsByCodeVM GbcVM);

  @Nullable
  public GoodsByCodeVM getGbcVM() {
    return mGbcVM;
  }

  @NonNull
  public static FragmentPackingBoxGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackingBoxGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding tied to its root view.
    return ViewDataBinding.<FragmentPackingBoxGoodsByCodeBinding>inflateInternal(inflater, R.layout.fragment_packing_box_goods_by_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackingBoxGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackingBoxGoodsByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the view comes back detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentPackingBoxGoodsByCodeBinding>inflateInternal(inflater, R.layout.fragment_packing_box_goods_by_code, null, false, component);
  }

  public static FragmentPackingBoxGoodsByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackingBoxGoodsByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_packing_box_goods_by_code.
    return (FragmentPackingBoxGoodsByCodeBinding) bind(component, view, R.layout.fragment_packing_box_goods_by_code);
  }
}

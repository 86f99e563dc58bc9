/*
 * Base binding for the fragment_packing_box_goods_by_summary layout: it exposes the layout's
 * RecyclerView and holds a GoodsBySummaryVM under the variable name gbcVM. Static inflate and bind
 * methods create instances. Each non-deprecated overload fetches
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart, which passes
 * the layout id to ViewDataBinding. The setter is abstract, so a subclass decides what storing the
 * view model triggers.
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
import io.lorrivio.djpda.activity.packing.detail.summary.GoodsBySummaryVM;

public abstract class FragmentPackingBoxGoodsBySummaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fpbgbsRvGoods;

  @Bindable
  protected GoodsBySummaryVM mGbcVM;

  protected FragmentPackingBoxGoodsBySummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fpbgbsRvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fpbgbsRvGoods = fpbgbsRvGoods;
  }

  public abstract void setGbcVM(@Nullable GoodsBySummaryVM GbcVM);

  @Nullable
  public GoodsBySummaryVM getGbcVM() {
    return mGbcVM;
  }

  @NonNull
  public static FragmentPackingBoxGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackingBoxGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, and attachToRoot true adds
    // the result to root.
    return ViewDataBinding.<FragmentPackingBoxGoodsBySummaryBinding>inflateInternal(inflater, R.layout.fragment_packing_box_goods_by_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackingBoxGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackingBoxGoodsBySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view is inflated on its own and the caller must add
    // it to a parent.
    return ViewDataBinding.<FragmentPackingBoxGoodsBySummaryBinding>inflateInternal(inflater, R.layout.fragment_packing_box_goods_by_summary, null, false, component);
  }

  public static FragmentPackingBoxGoodsBySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackingBoxGoodsBySummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the returned binding is cast to this type.
    return (FragmentPackingBoxGoodsBySummaryBinding)bind(component, view, R.layout.fragment_packing_box_goods_by_summary);
  }
}

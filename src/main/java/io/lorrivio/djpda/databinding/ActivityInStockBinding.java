/*
 * Gives typed access to the views of the in-stock layout and carries one bindable
 * InStockViewModel. The inflate overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.activity_in_stock, and bind resolves to the base bind with the same layout. Each
 * returns a subclass such as ActivityInStockBindingImpl whose constructor fills these fields. The
 * view model goes in through the subclass's setVm and comes back through getVm.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.InStockViewModel;
import io.lorrivio.djpda.view.pageListView.PageListView;

public abstract class ActivityInStockBinding extends ViewDataBinding {
  /**
   * aisFilter, aisFilterMask and aisNavTitleWrapper are plain View references, so widget-specific
   * calls on them need a cast.
   */
  @NonNull
  public final View aisFilter;

  @NonNull
  public final View aisFilterMask;

  @NonNull
  public final View aisNavTitleWrapper;

  /**
   * The subclass casts its slot to PageListView, so another element type under this id fails at
   * construction.
   */
  @NonNull
  public final PageListView aisPageList;

  @NonNull
  public final AppCompatTextView aisTvCommit;

  @NonNull
  public final AppCompatTextView aisTvInvalid;

  @NonNull
  public final AppCompatTextView aisTvRefresh;

  @NonNull
  public final LinearLayout ascLlBtmBtn;

  /**
   * Null until setVm stores a model; getVm returns this field directly.
   */
  @Bindable
  protected InStockViewModel mVm;

  /**
   * Views are assigned in the order given, so a subclass must pass them in exactly this sequence.
   */
  protected ActivityInStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aisFilter, View aisFilterMask, View aisNavTitleWrapper, PageListView aisPageList,
      AppCompatTextView aisTvCommit, AppCompatTextView aisTvInvalid, AppCompatTextView aisTvRefresh,
      LinearLayout ascLlBtmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aisFilter = aisFilter;
    this.aisFilterMask = aisFilterMask;
    this.aisNavTitleWrapper = aisNavTitleWrapper;
    this.aisPageList = aisPageList;
    this.aisTvCommit = aisTvCommit;
    this.aisTvInvalid = aisTvInvalid;
    this.aisTvRefresh = aisTvRefresh;
    this.ascLlBtmBtn = ascLlBtmBtn;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model triggers any rebind.
   */
  public abstract void setVm(@Nullable InStockViewModel vm);

  @Nullable
  public InStockViewModel getVm() {
    return mVm;
  }

  /**
   * Takes the default binding component and forwards to the overload that accepts one.
   */
  @NonNull
  public static ActivityInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockBinding>inflateInternal(inflater, R.layout.activity_in_stock, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller adds getRoot() to a container or
   * sets it as content.
   */
  @NonNull
  public static ActivityInStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInStockBinding>inflateInternal(inflater, R.layout.activity_in_stock, null, false, component);
  }

  /**
   * Expects a view inflated from activity_in_stock, since the lookup is keyed by that layout id.
   */
  public static ActivityInStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInStockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInStockBinding)bind(component, view, R.layout.activity_in_stock);
  }
}

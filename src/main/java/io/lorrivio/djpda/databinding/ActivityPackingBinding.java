/*
 * Gives typed access to the views of the activity_packing layout and holds a PackingViewModel
 * variable. Every inflate and bind overload ends in ViewDataBinding, which builds the subclass and
 * fills the public final view fields through the protected constructor. A caller inflates or
 * binds, reads the view fields, and sets the model with setVm.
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
import io.lorrivio.djpda.activity.packing.PackingViewModel;
import io.lorrivio.djpda.view.pageListView.PageListView;

public abstract class ActivityPackingBinding extends ViewDataBinding {
  /**
   * Eight view references follow. Each is annotated non-null and assigned once in the constructor.
   */
  @NonNull
  public final View apFilter;

  @NonNull
  public final View apFilterMask;

  @NonNull
  public final View apNavTitleWrapper;

  @NonNull
  public final PageListView apPageList;

  @NonNull
  public final AppCompatTextView apTvCommit;

  @NonNull
  public final AppCompatTextView apTvInvalid;

  @NonNull
  public final AppCompatTextView apTvRefresh;

  @NonNull
  public final LinearLayout ascLlBtmBtn;

  /**
   * Model variable returned by getVm. It stays null until the subclass's setVm stores one.
   */
  @Bindable
  protected PackingViewModel mVm;

  /**
   * Argument order must line up with the subclass's casts, which pick each view from its array
   * slot.
   */
  protected ActivityPackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View apFilter, View apFilterMask, View apNavTitleWrapper, PageListView apPageList,
      AppCompatTextView apTvCommit, AppCompatTextView apTvInvalid, AppCompatTextView apTvRefresh,
      LinearLayout ascLlBtmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apFilter = apFilter;
    this.apFilterMask = apFilterMask;
    this.apNavTitleWrapper = apNavTitleWrapper;
    this.apPageList = apPageList;
    this.apTvCommit = apTvCommit;
    this.apTvInvalid = apTvInvalid;
    this.apTvRefresh = apTvRefresh;
    this.ascLlBtmBtn = ascLlBtmBtn;
  }

  public abstract void setVm(@Nullable PackingViewModel vm);

  @Nullable
  public PackingViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the current default component and delegates, so a single overload performs the inflation.
   */
  @NonNull
  public static ActivityPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_packing, adding it to root when attachToRoot is
   * true, and returns the binding, which is cast here to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPackingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_packing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPackingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_packing, null, false, component);
  }

  public static ActivityPackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates a binding for a view already inflated from activity_packing. The cast
   * fails for a view from any other layout.
   */
  @Deprecated
  public static ActivityPackingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPackingBinding) bind(component, view, R.layout.activity_packing);
  }
}

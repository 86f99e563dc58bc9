/*
 * Declares the typed handle for the box pack layout: seven final view fields, a bindable
 * BoxPackViewModel slot, and static factories. inflate builds the layout from
 * R.layout.activity_box_pack, and bind wraps a view that is already inflated. In both cases
 * ViewDataBinding returns the generated subclass, which fills the fields through the protected
 * constructor. Each overload without a component passes DataBindingUtil's default component.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.boxPack.BoxPackViewModel;
import io.lorrivio.djpda.view.cusEditText.ClearAbleEditText;

public abstract class ActivityBoxPackBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull public final View abpBtm;

  @NonNull public final ClearAbleEditText abpEtRemark;

  @NonNull public final View abpHeaderPackBox;

  @NonNull public final View abpNavTitleWrapper;

  @NonNull public final RecyclerView abpRvBox;

  @NonNull public final View abpTopInput;

  @NonNull public final AppCompatTextView abpTvScanType;

  /**
   * Written only by the subclass's setBoxPackVM, which setVariable calls for variable id 3.
   */
  @Bindable
  protected BoxPackViewModel mBoxPackVM;

  /**
   * The subclass passes views in this parameter order from its slot array. The four View-typed
   * parameters could be swapped without a compile error.
   */
  protected ActivityBoxPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View abpBtm, ClearAbleEditText abpEtRemark, View abpHeaderPackBox, View abpNavTitleWrapper,
      RecyclerView abpRvBox, View abpTopInput, AppCompatTextView abpTvScanType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abpBtm = abpBtm;
    this.abpEtRemark = abpEtRemark;
    this.abpHeaderPackBox = abpHeaderPackBox;
    this.abpNavTitleWrapper = abpNavTitleWrapper;
    this.abpRvBox = abpRvBox;
    this.abpTopInput = abpTopInput;
    this.abpTvScanType = abpTvScanType;
  }

  public abstract void setBoxPackVM(@Nullable BoxPackViewModel boxPackVM);

  @Nullable
  public BoxPackViewModel getBoxPackVM() {
    return mBoxPackVM;
  }

  @NonNull
  public static ActivityBoxPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The framework picks the binding class registered for R.layout.activity_box_pack and casts it
    // to this type.
    return ViewDataBinding.<ActivityBoxPackBinding>inflateInternal(inflater, R.layout.activity_box_pack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoxPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActivityBoxPackBinding>inflateInternal(inflater, R.layout.activity_box_pack, null, false, component);
  }

  /**
   * The view must already be inflated from activity_box_pack, since the layout id passed below
   * selects the binding class.
   */
  public static ActivityBoxPackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoxPackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoxPackBinding)bind(component, view, R.layout.activity_box_pack);
  }
}

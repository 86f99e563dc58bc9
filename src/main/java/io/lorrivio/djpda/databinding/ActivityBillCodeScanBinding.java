/*
 * Binding for the activity_bill_code_scan layout. It exposes each id'd view of that screen as a
 * final field: a code entry box, a count entry box, checkboxes, switch-style text views, a
 * SurfaceView with a ViewfinderView, a RecyclerView, a HorizontalScrollView and LinearLayout for
 * scan results, and title-bar parts. It also holds the bindable BillCodeScanViewModel in mVm.
 * Instances come only from the static inflate and bind methods, which pass the layout id to
 * ViewDataBinding. A concrete subclass fills the fields through the protected constructor and
 * implements setVm.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanViewModel;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.popView.swicth.SwitchPopTextView;
import io.lorrivio.djpda.zxing.view.ViewfinderView;

public abstract class ActivityBillCodeScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox abcsCbAutoBoxUnpack;

  @NonNull
  public final AppCompatCheckBox abcsCbAutoHandUnpack;

  /**
   * Typed as the app's ScanEditText, unlike abcsEtCutNum below, which is a plain
   * AppCompatEditText.
   */
  @NonNull
  public final ScanEditText abcsEtCode;

  @NonNull
  public final AppCompatEditText abcsEtCutNum;

  @NonNull
  public final AppCompatImageView abcsIvCodeScan;

  @NonNull
  public final LinearLayout abcsLlScanResult;

  @NonNull
  public final LinearLayout abcsNavTitleWrapper;

  @NonNull
  public final RecyclerView abcsRvScanResult;

  /**
   * Only a reference to the SurfaceView is held; this class starts nothing on it.
   */
  @NonNull
  public final SurfaceView abcsSfv;

  @NonNull
  public final HorizontalScrollView abcsSvScanResult;

  /**
   * Declared with the concrete SwitchPopTextView and SwitchTextView types, so callers can use
   * those classes' own methods without casting.
   */
  @NonNull
  public final SwitchPopTextView abcsTvAccum;

  @NonNull
  public final SwitchTextView abcsTvAddOrDel;

  @NonNull
  public final AppCompatTextView abcsTvAuto;

  @NonNull
  public final AppCompatTextView abcsTvCut;

  @NonNull
  public final SwitchTextView abcsTvCutMode;

  @NonNull
  public final TextView abcsTvGoodsNum;

  @NonNull
  public final AppCompatTextView abcsTvHandle;

  @NonNull
  public final AppCompatTextView abcsTvNum;

  @NonNull
  public final TextView abcsTvScanNum;

  @NonNull
  public final FrameLayout abcsViewScan;

  /**
   * This field and the last three below lack the abcs prefix, but they come from the same layout
   * and are set through the constructor in the same way.
   */
  @NonNull
  public final ViewfinderView captureViewfinderView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llCutWrapper;

  @NonNull
  public final TextView naviBarTitle;

  /**
   * Bindable view model slot; it stays null until the subclass's setVm stores a value.
   */
  @Bindable
  protected BillCodeScanViewModel mVm;

  /**
   * Each argument is assigned to the field of the same name, in declaration order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityBillCodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox abcsCbAutoBoxUnpack, AppCompatCheckBox abcsCbAutoHandUnpack,
      ScanEditText abcsEtCode, AppCompatEditText abcsEtCutNum, AppCompatImageView abcsIvCodeScan,
      LinearLayout abcsLlScanResult, LinearLayout abcsNavTitleWrapper,
      RecyclerView abcsRvScanResult, SurfaceView abcsSfv, HorizontalScrollView abcsSvScanResult,
      SwitchPopTextView abcsTvAccum, SwitchTextView abcsTvAddOrDel, AppCompatTextView abcsTvAuto,
      AppCompatTextView abcsTvCut, SwitchTextView abcsTvCutMode, TextView abcsTvGoodsNum,
      AppCompatTextView abcsTvHandle, AppCompatTextView abcsTvNum, TextView abcsTvScanNum,
      FrameLayout abcsViewScan, ViewfinderView captureViewfinderView, ImageView imgReturn,
      LinearLayout llCutWrapper, TextView naviBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abcsCbAutoBoxUnpack = abcsCbAutoBoxUnpack;
    this.abcsCbAutoHandUnpack = abcsCbAutoHandUnpack;
    this.abcsEtCode = abcsEtCode;
    this.abcsEtCutNum = abcsEtCutNum;
    this.abcsIvCodeScan = abcsIvCodeScan;
    this.abcsLlScanResult = abcsLlScanResult;
    this.abcsNavTitleWrapper = abcsNavTitleWrapper;
    this.abcsRvScanResult = abcsRvScanResult;
    this.abcsSfv = abcsSfv;
    this.abcsSvScanResult = abcsSvScanResult;
    this.abcsTvAccum = abcsTvAccum;
    this.abcsTvAddOrDel = abcsTvAddOrDel;
    this.abcsTvAuto = abcsTvAuto;
    this.abcsTvCut = abcsTvCut;
    this.abcsTvCutMode = abcsTvCutMode;
    this.abcsTvGoodsNum = abcsTvGoodsNum;
    this.abcsTvHandle = abcsTvHandle;
    this.abcsTvNum = abcsTvNum;
    this.abcsTvScanNum = abcsTvScanNum;
    this.abcsViewScan = abcsViewScan;
    this.captureViewfinderView = captureViewfinderView;
    this.imgReturn = imgReturn;
    this.llCutWrapper = llCutWrapper;
    this.naviBarTitle = naviBarTitle;
  }

  /**
   * Implemented by the concrete binding; getVm only returns what that method stored.
   */
  public abstract void setVm(@Nullable BillCodeScanViewModel vm);

  @Nullable
  public BillCodeScanViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBillCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; root supplies layout params, and the inflated view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with R.layout.activity_bill_code_scan, so the
    // result always belongs to this layout.
    return inflateInternal(inflater, R.layout.activity_bill_code_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so this inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overload, but with no parent, so no layout params are taken from
    // a container.
    return inflateInternal(inflater, R.layout.activity_bill_code_scan, null, false, component);
  }

  public static ActivityBillCodeScanBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated activity_bill_code_scan layout; uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillCodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first, then the view and the layout id; the result of bind is cast to
    // this class.
    return (ActivityBillCodeScanBinding)bind(component, view, R.layout.activity_bill_code_scan);
  }
}

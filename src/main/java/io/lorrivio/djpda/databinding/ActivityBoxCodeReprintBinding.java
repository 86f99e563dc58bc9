/*
 * Declares the typed handle for the box code reprint layout: one final field per view that has an
 * id, a bindable slot for the screen's BoxCodeReprintViewModel, and static factories. The inflate
 * overloads build the layout from R.layout.activity_box_code_reprint, and the bind overloads wrap
 * a view that is already inflated. Both paths go through ViewDataBinding, which returns the
 * generated subclass; that subclass fills the fields through the protected constructor. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated
 * counterpart.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.boxCodeReprint.BoxCodeReprintViewModel;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;

public abstract class ActivityBoxCodeReprintBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole life.
   */
  @NonNull public final View abcrBtm;

  @NonNull public final ConstraintLayout abcrClContainer;

  @NonNull public final ScanEditText abcrEtBoxCode;

  @NonNull public final AppCompatImageView abcrIvBoxCode;

  @NonNull public final AppCompatImageView abcrIvBoxCodePattern;

  @NonNull public final AppCompatImageView abcrIvBoxCodePatternToscan;

  @NonNull public final View abcrNavTitleWrapper;

  @NonNull public final NestedScrollView abcrSv;

  @NonNull public final AppCompatTextView abcrTvBoxCode;

  @NonNull public final AppCompatTextView abcrTvBoxCodePattern;

  @NonNull public final AppCompatTextView abcrTvBrand;

  @NonNull public final AppCompatTextView abcrTvBrandPattern;

  @NonNull public final AppCompatTextView abcrTvExample;

  @NonNull public final AppCompatTextView abcrTvExamplePattern;

  @NonNull public final AppCompatTextView abcrTvNum;

  @NonNull public final AppCompatTextView abcrTvNumPattern;

  @NonNull public final AppCompatTextView abcrTvRemark;

  @NonNull public final AppCompatTextView abcrTvRemarkPattern;

  @NonNull public final View abcrViewPrintStyle;

  @NonNull public final View abcrViewPrintStylePattern;

  /**
   * Set only by the subclass's setBcrVM, which the subclass reaches when setVariable is called
   * with variable id 2.
   */
  @Bindable
  protected BoxCodeReprintViewModel mBcrVM;

  /**
   * Parameters arrive in the order the subclass casts them from its slot array. Many share a type,
   * e.g. abcrTvBrand and abcrTvBrandPattern are both AppCompatTextView, so swapping two of them
   * would still compile but bind the wrong views.
   */
  protected ActivityBoxCodeReprintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View abcrBtm, ConstraintLayout abcrClContainer, ScanEditText abcrEtBoxCode,
      AppCompatImageView abcrIvBoxCode, AppCompatImageView abcrIvBoxCodePattern,
      AppCompatImageView abcrIvBoxCodePatternToscan, View abcrNavTitleWrapper,
      NestedScrollView abcrSv, AppCompatTextView abcrTvBoxCode,
      AppCompatTextView abcrTvBoxCodePattern, AppCompatTextView abcrTvBrand,
      AppCompatTextView abcrTvBrandPattern, AppCompatTextView abcrTvExample,
      AppCompatTextView abcrTvExamplePattern, AppCompatTextView abcrTvNum,
      AppCompatTextView abcrTvNumPattern, AppCompatTextView abcrTvRemark,
      AppCompatTextView abcrTvRemarkPattern, View abcrViewPrintStyle,
      View abcrViewPrintStylePattern) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.abcrBtm = abcrBtm;
    this.abcrClContainer = abcrClContainer;
    this.abcrEtBoxCode = abcrEtBoxCode;
    this.abcrIvBoxCode = abcrIvBoxCode;
    this.abcrIvBoxCodePattern = abcrIvBoxCodePattern;
    this.abcrIvBoxCodePatternToscan = abcrIvBoxCodePatternToscan;
    this.abcrNavTitleWrapper = abcrNavTitleWrapper;
    this.abcrSv = abcrSv;
    this.abcrTvBoxCode = abcrTvBoxCode;
    this.abcrTvBoxCodePattern = abcrTvBoxCodePattern;
    this.abcrTvBrand = abcrTvBrand;
    this.abcrTvBrandPattern = abcrTvBrandPattern;
    this.abcrTvExample = abcrTvExample;
    this.abcrTvExamplePattern = abcrTvExamplePattern;
    this.abcrTvNum = abcrTvNum;
    this.abcrTvNumPattern = abcrTvNumPattern;
    this.abcrTvRemark = abcrTvRemark;
    this.abcrTvRemarkPattern = abcrTvRemarkPattern;
    this.abcrViewPrintStyle = abcrViewPrintStyle;
    this.abcrViewPrintStylePattern = abcrViewPrintStylePattern;
  }

  /**
   * The subclass implements this by storing the value in mBcrVM.
   */
  public abstract void setBcrVM(@Nullable BoxCodeReprintViewModel bcrVM);

  @Nullable
  public BoxCodeReprintViewModel getBcrVM() {
    return mBcrVM;
  }

  @NonNull
  public static ActivityBoxCodeReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxCodeReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through the binding framework, which picks the binding class
    // registered for this layout id; the result is cast generically to this type.
    return ViewDataBinding.<ActivityBoxCodeReprintBinding>inflateInternal(inflater, R.layout.activity_box_code_reprint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoxCodeReprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxCodeReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxCodeReprintBinding>inflateInternal(inflater, R.layout.activity_box_code_reprint, null, false, component);
  }

  /**
   * For a view already inflated from activity_box_code_reprint. The layout id passed below tells
   * the framework which binding class to build.
   */
  public static ActivityBoxCodeReprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoxCodeReprintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is not checked at compile time; the framework chooses the concrete class from the
    // layout id.
    return (ActivityBoxCodeReprintBinding)bind(component, view, R.layout.activity_box_code_reprint);
  }
}

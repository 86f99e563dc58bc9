/*
 * Exposes the views of the box unpack layout as public final fields and holds one bindable
 * BoxUnPackViewModel reference. The static inflate and bind methods are the entry points. Each
 * resolves to ViewDataBinding.inflateInternal or the base bind with R.layout.activity_box_unpack,
 * which yields a subclass such as ActivityBoxUnpackBindingImpl whose constructor fills the fields.
 * Callers then pass a view model through the subclass's setBoxUnPackVM and read it back with
 * getBoxUnPackVM.
 */
package io.lorrivio.djpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.boxUnPack.BoxUnPackViewModel;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;

public abstract class ActivityBoxUnpackBinding extends ViewDataBinding {
  /**
   * abuBtm, abuHeaderPackBox, abuMultiCodeScan and abuNavTitleWrapper are typed only as View, so
   * widget-specific calls on them need a cast.
   */
  @NonNull
  public final View abuBtm;

  @NonNull
  public final AppCompatTextView abuBtmBg;

  @NonNull
  public final AppCompatCheckBox abuCbUnpackOuterBox;

  /**
   * The subclass casts its slot to ScanEditText before passing it in, so a layout element of
   * another type under this id fails at construction with ClassCastException.
   */
  @NonNull
  public final ScanEditText abuEtBoxCode;

  @NonNull
  public final View abuHeaderPackBox;

  @NonNull
  public final AppCompatImageView abuIvBoxCodeToscan;

  @NonNull
  public final View abuMultiCodeScan;

  @NonNull
  public final View abuNavTitleWrapper;

  @NonNull
  public final AppCompatCheckBox abuReprinterCode;

  @NonNull
  public final RecyclerView abuRvBox;

  @NonNull
  public final AppCompatTextView abuTvScanType;

  @NonNull
  public final AppCompatTextView abuUnpackAll;

  /**
   * Null until a subclass's setBoxUnPackVM stores a model; getBoxUnPackVM returns it unchanged.
   */
  @Bindable
  protected BoxUnPackViewModel mBoxUnPackVM;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the view arguments are assigned in the
   * order listed, so a subclass must pass them in exactly this sequence.
   */
  protected ActivityBoxUnpackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View abuBtm, AppCompatTextView abuBtmBg, AppCompatCheckBox abuCbUnpackOuterBox,
      ScanEditText abuEtBoxCode, View abuHeaderPackBox, AppCompatImageView abuIvBoxCodeToscan,
      View abuMultiCodeScan, View abuNavTitleWrapper, AppCompatCheckBox abuReprinterCode,
      RecyclerView abuRvBox, AppCompatTextView abuTvScanType, AppCompatTextView abuUnpackAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abuBtm = abuBtm;
    this.abuBtmBg = abuBtmBg;
    this.abuCbUnpackOuterBox = abuCbUnpackOuterBox;
    this.abuEtBoxCode = abuEtBoxCode;
    this.abuHeaderPackBox = abuHeaderPackBox;
    this.abuIvBoxCodeToscan = abuIvBoxCodeToscan;
    this.abuMultiCodeScan = abuMultiCodeScan;
    this.abuNavTitleWrapper = abuNavTitleWrapper;
    this.abuReprinterCode = abuReprinterCode;
    this.abuRvBox = abuRvBox;
    this.abuTvScanType = abuTvScanType;
    this.abuUnpackAll = abuUnpackAll;
  }

  /**
   * Subclasses decide what storing the model triggers; the getter below only reads mBoxUnPackVM.
   */
  public abstract void setBoxUnPackVM(@Nullable BoxUnPackViewModel boxUnPackVM);

  @Nullable
  public BoxUnPackViewModel getBoxUnPackVM() {
    return mBoxUnPackVM;
  }

  /**
   * Supplies the default binding component and forwards to the four-argument overload; with
   * attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static ActivityBoxUnpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxUnpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxUnpackBinding>inflateInternal(inflater, R.layout.activity_box_unpack, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityBoxUnpackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoxUnpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxUnpackBinding>inflateInternal(inflater, R.layout.activity_box_unpack, null, false, component);
  }

  /**
   * The view must come from activity_box_unpack, since the overload below looks the binding up by
   * that layout id.
   */
  public static ActivityBoxUnpackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoxUnpackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoxUnpackBinding)bind(component, view, R.layout.activity_box_unpack);
  }
}

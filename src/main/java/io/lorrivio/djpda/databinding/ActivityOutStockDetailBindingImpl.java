/*
 * Implements the detail-layout binding. A static table maps each view id to a slot in an array
 * that mapBindings fills from the inflated tree, and the private constructor hands those slots to
 * the superclass. A long of dirty flags, guarded by synchronizing on this, records whether a
 * binding pass is pending. invalidateAll sets it and requests a rebind, and executeBindings clears
 * it. The view model is only stored, and the pass updates no views.
 */
package io.lorrivio.djpda.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.detail.OutStockDetailViewModel;

@SuppressLint("RestrictedApi")
public class ActivityOutStockDetailBindingImpl extends ActivityOutStockDetailBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No included layouts are merged into this one, so mapBindings gets null here.
    sIncludes = null;
    // Maps view ids to array slots 2 through 15. Slots 0 and 1 are left for the two layouts that
    // mapBindings finds by their binding tags rather than by id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.aosd_nav_title_wrapper, 2);
    sViewsWithIds.put(R.id.aosd_header, 3);
    sViewsWithIds.put(R.id.aosd_data, 4);
    sViewsWithIds.put(R.id.aosd_scan, 5);
    sViewsWithIds.put(R.id.aosd_iv_toscan, 6);
    sViewsWithIds.put(R.id.aosd_sv_scan_result, 7);
    sViewsWithIds.put(R.id.aosd_rv_scan_result, 8);
    sViewsWithIds.put(R.id.aosd_ll_btm_btn, 9);
    sViewsWithIds.put(R.id.aosd_tv_commit, 10);
    sViewsWithIds.put(R.id.aosd_tv_invalid, 11);
    sViewsWithIds.put(R.id.aosd_tv_pack, 12);
    sViewsWithIds.put(R.id.aosd_tv_pick, 13);
    sViewsWithIds.put(R.id.aosd_tv_express_edit, 14);
    sViewsWithIds.put(R.id.aosd_tv_refresh, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * Starts with all bits set. The constructor's invalidateAll call replaces this with 0x2 before
   * any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityOutStockDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 16 covers slots 0 through 15, meaning the two tagged layouts plus the
    // fourteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityOutStockDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot index comes from sViewsWithIds, not from argument order. For example, aosdData is
    // first in the argument list but takes bindings[4], because R.id.aosd_data maps to slot 4.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[5]
        , (android.widget.HorizontalScrollView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag left on the view, so the tag is free for other use once the view is
    // mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Tags the root so that a later bind on the same view can find this binding.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass, which keeps hasPendingBindings
    // true until that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags rather than OR-ing them in, so only bit 0x2 is set after this.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero flag means a pass is still due. executeBindings sets the flags to zero.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for the one variable id this layout declares. Any other id leaves state
    // unchanged and returns false, which lets the caller tell that the variable is not used here.
    boolean variableSet = true;
      // 7 is the generated id of the "vm" variable
      if (7 == variableId) {
        setVm((io.lorrivio.djpda.activity.outStock.detail.OutStockDetailViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable OutStockDetailViewModel Vm) {
    // Only stores the reference. No flag is set and no rebind is requested, because
    // executeBindings reads nothing from the view model.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the constructor registers zero local observable
    // fields, so none can change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the same lock used by invalidateAll and hasPendingBindings, so
      // a concurrent check never sees a half-updated value.
      mDirtyFlags = 0;
    }
  }
}

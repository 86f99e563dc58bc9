/*
 * Connects the bill code scan screen's inflated layout to its binding object. A static table gives
 * each view that has an id a fixed slot, and mapBindings fills a 25-entry array from the root. The
 * private constructor casts those views to their widget types and hands them to the superclass.
 * The screen's view model arrives through setVariable or setVm and is only stored. A dirty-flag
 * word tracks whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without writing to any view.
 */
package io.lorrivio.djpda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.R;

public class ActivityBillCodeScanBindingImpl extends ActivityBillCodeScanBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, e.g. abcs_et_code goes to slot 16,
     * which the constructor casts to ScanEditText. Slots 0 and 1 are absent: slot 0 is the root,
     * and slot 1 is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abcs_nav_title_wrapper, 2);
        sViewsWithIds.put(R.id.img_return, 3);
        sViewsWithIds.put(R.id.naviBar_title, 4);
        sViewsWithIds.put(R.id.abcs_cb_auto_hand_unpack, 5);
        sViewsWithIds.put(R.id.abcs_cb_auto_box_unpack, 6);
        sViewsWithIds.put(R.id.abcs_tv_cut, 7);
        sViewsWithIds.put(R.id.abcs_tv_auto, 8);
        sViewsWithIds.put(R.id.abcs_tv_handle, 9);
        sViewsWithIds.put(R.id.ll_cut_wrapper, 10);
        sViewsWithIds.put(R.id.abcs_tv_cut_mode, 11);
        sViewsWithIds.put(R.id.abcs_et_cut_num, 12);
        sViewsWithIds.put(R.id.abcs_tv_add_or_del, 13);
        sViewsWithIds.put(R.id.abcs_tv_num, 14);
        sViewsWithIds.put(R.id.abcs_tv_accum, 15);
        sViewsWithIds.put(R.id.abcs_et_code, 16);
        sViewsWithIds.put(R.id.abcs_iv_code_scan, 17);
        sViewsWithIds.put(R.id.abcs_view_scan, 18);
        sViewsWithIds.put(R.id.abcs_sfv, 19);
        sViewsWithIds.put(R.id.capture_viewfinder_view, 20);
        sViewsWithIds.put(R.id.abcs_sv_scan_result, 21);
        sViewsWithIds.put(R.id.abcs_rv_scan_result, 22);
        sViewsWithIds.put(R.id.abcs_tv_scan_num, 23);
        sViewsWithIds.put(R.id.abcs_tv_goods_num, 24);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * 25 is the slot count, one past the highest slot 24 in the id table, so every index read
     * below is inside the array.
     */
    public ActivityBillCodeScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order. A slot holding a view of
     * another type throws ClassCastException here, at construction.
     */
    private ActivityBillCodeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (io.lorrivio.djpda.view.cusEditText.ScanEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.SurfaceView) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (io.lorrivio.djpda.view.popView.swicth.SwitchPopTextView) bindings[15]
            , (io.lorrivio.djpda.view.SwitchTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (io.lorrivio.djpda.view.SwitchTextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[18]
            , (io.lorrivio.djpda.zxing.view.ViewfinderView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to find slots 0 and 1 are cleared once resolved. setRootTag then records
        // this binding on the root so it can be looked up from the view.
        this.abcsLlScanResult.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class holds this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setVm((io.lorrivio.djpda.activity.billCodeScan.BillCodeScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable io.lorrivio.djpda.activity.billCodeScan.BillCodeScanViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

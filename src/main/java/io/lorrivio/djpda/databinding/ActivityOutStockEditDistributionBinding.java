/*
 * Declares the binding for the distribution variant of the out-stock edit layout: one final
 * reference per view that has an id, a bindable OutStockEditViewModel slot mVm, and static
 * factories. The Impl subclass constructor supplies the views and implements setVm, while getVm
 * reads back whatever was stored. Each non-deprecated factory fills in the default component and
 * passes through to a deprecated overload. That overload calls the base class with the
 * activity_out_stock_edit_distribution layout id and casts the result to this type.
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

import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;

public abstract class ActivityOutStockEditDistributionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeExpOrderNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeRemark;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeSaleTaxRate;
    /**
     * The only KpView in this binding; its value comes from slot 10 of the Impl's bindings array.
     */
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KpView aoseKpIsEntry;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvBillCode;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvBillState;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvBillType;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvCutDate;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvExpCompany;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvPriceStrategy;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveChannel;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvSendAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvSendStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvShippingMethods;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aoseKvStrategyType;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View aoseNavTitleWrapper;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView aoseRvCustomFields;
    /**
     * Filled from the Impl's last slot, 20.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aoseTvConfirm;
    // variables
    @Bindable
    protected OutStockEditViewModel mVm;

    protected ActivityOutStockEditDistributionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.lorrivio.djpda.view.listChild.KeView aoseKeExpOrderNo
        , io.lorrivio.djpda.view.listChild.KeView aoseKeRemark
        , io.lorrivio.djpda.view.listChild.KeView aoseKeSaleTaxRate
        , io.lorrivio.djpda.view.listChild.KpView aoseKpIsEntry
        , io.lorrivio.djpda.view.listChild.KvView aoseKvBillCode
        , io.lorrivio.djpda.view.listChild.KvView aoseKvBillState
        , io.lorrivio.djpda.view.listChild.KvView aoseKvBillType
        , io.lorrivio.djpda.view.listChild.KvView aoseKvCutDate
        , io.lorrivio.djpda.view.listChild.KvView aoseKvExpCompany
        , io.lorrivio.djpda.view.listChild.KvView aoseKvPriceStrategy
        , io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveAddress
        , io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveChannel
        , io.lorrivio.djpda.view.listChild.KvView aoseKvReceiveStorage
        , io.lorrivio.djpda.view.listChild.KvView aoseKvSendAddress
        , io.lorrivio.djpda.view.listChild.KvView aoseKvSendStorage
        , io.lorrivio.djpda.view.listChild.KvView aoseKvShippingMethods
        , io.lorrivio.djpda.view.listChild.KvView aoseKvStrategyType
        , android.view.View aoseNavTitleWrapper
        , androidx.recyclerview.widget.RecyclerView aoseRvCustomFields
        , androidx.appcompat.widget.AppCompatTextView aoseTvConfirm
        ) {
        // The base class must be set up first; the local field count is passed through, and the
        // Impl gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aoseKeExpOrderNo = aoseKeExpOrderNo;
        this.aoseKeRemark = aoseKeRemark;
        this.aoseKeSaleTaxRate = aoseKeSaleTaxRate;
        this.aoseKpIsEntry = aoseKpIsEntry;
        this.aoseKvBillCode = aoseKvBillCode;
        this.aoseKvBillState = aoseKvBillState;
        this.aoseKvBillType = aoseKvBillType;
        this.aoseKvCutDate = aoseKvCutDate;
        this.aoseKvExpCompany = aoseKvExpCompany;
        this.aoseKvPriceStrategy = aoseKvPriceStrategy;
        this.aoseKvReceiveAddress = aoseKvReceiveAddress;
        this.aoseKvReceiveChannel = aoseKvReceiveChannel;
        this.aoseKvReceiveStorage = aoseKvReceiveStorage;
        this.aoseKvSendAddress = aoseKvSendAddress;
        this.aoseKvSendStorage = aoseKvSendStorage;
        this.aoseKvShippingMethods = aoseKvShippingMethods;
        this.aoseKvStrategyType = aoseKvStrategyType;
        this.aoseNavTitleWrapper = aoseNavTitleWrapper;
        this.aoseRvCustomFields = aoseRvCustomFields;
        this.aoseTvConfirm = aoseTvConfirm;
    }

    public abstract void setVm(@Nullable OutStockEditViewModel Vm);

    /**
     * Returns null until setVm, or setVariable with id 7, has stored a model.
     */
    @Nullable
    public OutStockEditViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument overload. With
     * attachToRoot true, the inflated tree is added to root.
     */
    @NonNull
    public static ActivityOutStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_out_stock_edit_distribution through the base class's inflateInternal and
     * casts the returned binding to this type. bindingComponent is passed on as given and may be
     * null.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditDistributionBinding)inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_out_stock_edit_distribution, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the three-argument form but with no parent, so the tree is inflated detached.
     */
    @NonNull
    public static ActivityOutStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, leaving the inflated view unattached.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditDistributionBinding)inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_out_stock_edit_distribution, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    @NonNull
    public static ActivityOutStockEditDistributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the component, the view and this layout's id to the base class bind, then casts the
     * result.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditDistributionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditDistributionBinding)bind(bindingComponent, view, io.lorrivio.djpda.R.layout.activity_out_stock_edit_distribution);
    }
}

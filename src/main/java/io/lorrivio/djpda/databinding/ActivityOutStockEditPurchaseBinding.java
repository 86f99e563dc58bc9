/*
 * Declares the binding for the purchase variant of the out-stock edit layout: nineteen final view
 * references, a bindable OutStockEditViewModel slot mVm, and static factories for the
 * activity_out_stock_edit_purchase layout. Unlike the distribution binding, it has no KpView
 * field, so the view list runs from the three KeView fields straight to the KvView ones. The Impl
 * subclass supplies the views and implements setVm. The non-deprecated factories add the default
 * component and defer to deprecated overloads, which call the base class and cast the result.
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

public abstract class ActivityOutStockEditPurchaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeExpOrderNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeRemark;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aoseKeSaleTaxRate;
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
     * Filled from the Impl's last slot, 19.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aoseTvConfirm;
    // variables
    @Bindable
    protected OutStockEditViewModel mVm;

    /**
     * Parameters come in field-name order and are stored as given. The Impl must pass its slots in
     * this same order, because all thirteen KvView parameters share one type and a swap would
     * still compile.
     */
    protected ActivityOutStockEditPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.lorrivio.djpda.view.listChild.KeView aoseKeExpOrderNo
        , io.lorrivio.djpda.view.listChild.KeView aoseKeRemark
        , io.lorrivio.djpda.view.listChild.KeView aoseKeSaleTaxRate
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
        // The base class is set up first; the Impl passes 0 for the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.aoseKeExpOrderNo = aoseKeExpOrderNo;
        this.aoseKeRemark = aoseKeRemark;
        this.aoseKeSaleTaxRate = aoseKeSaleTaxRate;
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

    /**
     * Implemented by the subclass, which only assigns mVm and sends no change notification.
     */
    public abstract void setVm(@Nullable OutStockEditViewModel Vm);

    /**
     * Null until setVm, or setVariable with id 7, has stored a view model.
     */
    @Nullable
    public OutStockEditViewModel getVm() {
        return mVm;
    }

    /**
     * Adds DataBindingUtil's default component and defers to the four-argument overload.
     */
    @NonNull
    public static ActivityOutStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_out_stock_edit_purchase through the base class's inflateInternal and casts
     * the result. With attachToRoot false, the view is not added to root.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditPurchaseBinding)inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_out_stock_edit_purchase, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, via the two-argument overload and the default component.
     */
    @NonNull
    public static ActivityOutStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, so the view stays detached.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditPurchaseBinding)inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_out_stock_edit_purchase, null, false, bindingComponent);
    }
    /**
     * Binds a view inflated elsewhere, using the default component.
     */
    @NonNull
    public static ActivityOutStockEditPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands this layout's id to the base class bind and casts the returned binding.
     */
    @NonNull
    @Deprecated
    public static ActivityOutStockEditPurchaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOutStockEditPurchaseBinding)bind(bindingComponent, view, io.lorrivio.djpda.R.layout.activity_out_stock_edit_purchase);
    }
}

/*
 * Declares the typed handle for the activity_in_stock_edit_refund layout. It holds a public final
 * field for each view with an id plus the nullable InStockEditViewModel that the screen is bound
 * to. Subclasses call the protected constructor once, passing every view by position. The static
 * inflate and bind factories create an instance from a LayoutInflater or from an existing view,
 * always using this layout's resource id. setVm is left to subclasses, while getVm returns the
 * shared mVm field.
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

public abstract class ActivityInStockEditRefundBinding extends ViewDataBinding {
    /**
     * Three KeView and thirteen KvView fields, in name order. The constructor takes them in the
     * same order.
     */
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeExpOrderNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeRemark;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeSaleTaxRate;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillCode;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillState;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillType;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvExpCompany;
    /**
     * This view's id is aise_kv_price_strategy, and it holds the price strategy row that the
     * refund layout carries.
     */
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvPriceStrategy;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiveAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverChannel;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvSendAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvSenderChannel;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvSenderStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvShippingMethods;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvStrategyType;
    /**
     * Typed as plain View, so only View methods are available on the title wrapper.
     */
    @NonNull
    public final View aiseNavTitleWrapper;
    /**
     * This binding exposes the list for the custom fields but never configures it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView aiseRvCustomFields;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aiseTvConfirm;
    @Bindable
    protected io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel mVm;

    /**
     * Arguments are matched by position. Swapping two views of the same type still compiles but
     * wires the wrong views, so every argument must follow the parameter order.
     */
    protected ActivityInStockEditRefundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.lorrivio.djpda.view.listChild.KeView aiseKeExpOrderNo
        , io.lorrivio.djpda.view.listChild.KeView aiseKeRemark
        , io.lorrivio.djpda.view.listChild.KeView aiseKeSaleTaxRate
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillCode
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillState
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillType
        , io.lorrivio.djpda.view.listChild.KvView aiseKvExpCompany
        , io.lorrivio.djpda.view.listChild.KvView aiseKvPriceStrategy
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiveAddress
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverChannel
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverStorage
        , io.lorrivio.djpda.view.listChild.KvView aiseKvSendAddress
        , io.lorrivio.djpda.view.listChild.KvView aiseKvSenderChannel
        , io.lorrivio.djpda.view.listChild.KvView aiseKvSenderStorage
        , io.lorrivio.djpda.view.listChild.KvView aiseKvShippingMethods
        , io.lorrivio.djpda.view.listChild.KvView aiseKvStrategyType
        , View aiseNavTitleWrapper
        , androidx.recyclerview.widget.RecyclerView aiseRvCustomFields
        , androidx.appcompat.widget.AppCompatTextView aiseTvConfirm
    ) {
        // The superclass records the component, the root and the local field count before the view
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.aiseKeExpOrderNo = aiseKeExpOrderNo;
        this.aiseKeRemark = aiseKeRemark;
        this.aiseKeSaleTaxRate = aiseKeSaleTaxRate;
        this.aiseKvBillCode = aiseKvBillCode;
        this.aiseKvBillState = aiseKvBillState;
        this.aiseKvBillType = aiseKvBillType;
        this.aiseKvExpCompany = aiseKvExpCompany;
        this.aiseKvPriceStrategy = aiseKvPriceStrategy;
        this.aiseKvReceiveAddress = aiseKvReceiveAddress;
        this.aiseKvReceiverChannel = aiseKvReceiverChannel;
        this.aiseKvReceiverStorage = aiseKvReceiverStorage;
        this.aiseKvSendAddress = aiseKvSendAddress;
        this.aiseKvSenderChannel = aiseKvSenderChannel;
        this.aiseKvSenderStorage = aiseKvSenderStorage;
        this.aiseKvShippingMethods = aiseKvShippingMethods;
        this.aiseKvStrategyType = aiseKvStrategyType;
        this.aiseNavTitleWrapper = aiseNavTitleWrapper;
        this.aiseRvCustomFields = aiseRvCustomFields;
        this.aiseTvConfirm = aiseTvConfirm;
    }
    /**
     * Abstract so each subclass defines how a new view model is applied.
     */
    public abstract void setVm(@Nullable io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel Vm);
    @Nullable
    public io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel getVm() {
        // Gives back the last value stored by setVm, or null.
        return mVm;
    }
    @NonNull
    public static ActivityInStockEditRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent. attachToRoot decides whether the tree is
        // added to root or root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInStockEditRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_in_stock_edit_refund through inflateInternal and returns its binding
        // as this type.
        return ViewDataBinding.<ActivityInStockEditRefundBinding>inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_in_stock_edit_refund, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityInStockEditRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container layout parameters until it is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInStockEditRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a tree that is not attached to anything.
        return ViewDataBinding.<ActivityInStockEditRefundBinding>inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_in_stock_edit_refund, null, false, component);
    }
    public static ActivityInStockEditRefundBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInStockEditRefundBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses activity_in_stock_edit_refund, so the cast is valid only when view is
        // that layout's root.
        return (ActivityInStockEditRefundBinding)bind(component, view, io.lorrivio.djpda.R.layout.activity_in_stock_edit_refund);
    }
}

/*
 * Declares the typed handle for the activity_in_stock_edit_purchase layout. It holds one public
 * final field per view with an id, all filled once by the protected constructor, plus the nullable
 * InStockEditViewModel that the screen is bound to. The static inflate and bind factories turn
 * either a LayoutInflater or an already inflated view into an instance. Each of them ends in
 * ViewDataBinding.inflateInternal or bind, called with this layout's resource id. Subclasses
 * supply setVm and the rebind logic, and getVm reads the shared mVm field that they write.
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

public abstract class ActivityInStockEditPurchaseBinding extends ViewDataBinding {
    /**
     * Five KeView and twelve KvView fields follow in name order. The constructor's parameters keep
     * that same order because subclasses pass the views by position.
     */
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeContractNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeExpOrderNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeRemark;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeSaleTaxRate;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KeView aiseKeSupplierNo;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillCode;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillState;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvBillType;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvExpCompany;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvMerchandiserName;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiveAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverChannel;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvSendAddress;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvSenderStorage;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvShippingMethods;
    @NonNull
    public final io.lorrivio.djpda.view.listChild.KvView aiseKvStrategyType;
    /**
     * Typed only as View, so callers get no widget-specific methods on the title wrapper.
     */
    @NonNull
    public final View aiseNavTitleWrapper;
    /**
     * Only exposed here; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView aiseRvCustomFields;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aiseTvConfirm;
    @Bindable
    protected io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel mVm;

    /**
     * Views arrive by position in field order. Two arguments of the same type given in swapped
     * order still compile but bind the wrong views, so every argument must match its parameter
     * name.
     */
    protected ActivityInStockEditPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.lorrivio.djpda.view.listChild.KeView aiseKeContractNo
        , io.lorrivio.djpda.view.listChild.KeView aiseKeExpOrderNo
        , io.lorrivio.djpda.view.listChild.KeView aiseKeRemark
        , io.lorrivio.djpda.view.listChild.KeView aiseKeSaleTaxRate
        , io.lorrivio.djpda.view.listChild.KeView aiseKeSupplierNo
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillCode
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillState
        , io.lorrivio.djpda.view.listChild.KvView aiseKvBillType
        , io.lorrivio.djpda.view.listChild.KvView aiseKvExpCompany
        , io.lorrivio.djpda.view.listChild.KvView aiseKvMerchandiserName
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiveAddress
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverChannel
        , io.lorrivio.djpda.view.listChild.KvView aiseKvReceiverStorage
        , io.lorrivio.djpda.view.listChild.KvView aiseKvSendAddress
        , io.lorrivio.djpda.view.listChild.KvView aiseKvSenderStorage
        , io.lorrivio.djpda.view.listChild.KvView aiseKvShippingMethods
        , io.lorrivio.djpda.view.listChild.KvView aiseKvStrategyType
        , View aiseNavTitleWrapper
        , androidx.recyclerview.widget.RecyclerView aiseRvCustomFields
        , androidx.appcompat.widget.AppCompatTextView aiseTvConfirm
    ) {
        // The base constructor records the component, the root and the field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.aiseKeContractNo = aiseKeContractNo;
        this.aiseKeExpOrderNo = aiseKeExpOrderNo;
        this.aiseKeRemark = aiseKeRemark;
        this.aiseKeSaleTaxRate = aiseKeSaleTaxRate;
        this.aiseKeSupplierNo = aiseKeSupplierNo;
        this.aiseKvBillCode = aiseKvBillCode;
        this.aiseKvBillState = aiseKvBillState;
        this.aiseKvBillType = aiseKvBillType;
        this.aiseKvExpCompany = aiseKvExpCompany;
        this.aiseKvMerchandiserName = aiseKvMerchandiserName;
        this.aiseKvReceiveAddress = aiseKvReceiveAddress;
        this.aiseKvReceiverChannel = aiseKvReceiverChannel;
        this.aiseKvReceiverStorage = aiseKvReceiverStorage;
        this.aiseKvSendAddress = aiseKvSendAddress;
        this.aiseKvSenderStorage = aiseKvSenderStorage;
        this.aiseKvShippingMethods = aiseKvShippingMethods;
        this.aiseKvStrategyType = aiseKvStrategyType;
        this.aiseNavTitleWrapper = aiseNavTitleWrapper;
        this.aiseRvCustomFields = aiseRvCustomFields;
        this.aiseTvConfirm = aiseTvConfirm;
    }
    /**
     * Left abstract so the subclass decides what setting the view model does beyond storing it.
     */
    public abstract void setVm(@Nullable io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel Vm);
    @Nullable
    public io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel getVm() {
        // Returns whatever setVm last stored, or null if setVm was never called or was given null.
        return mVm;
    }
    @NonNull
    public static ActivityInStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added
        // to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_in_stock_edit_purchase and returns its binding typed
        // as this class; component may be null.
        return ViewDataBinding.<ActivityInStockEditPurchaseBinding>inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_in_stock_edit_purchase, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityInStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root gets no layout parameters from a container
        // until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInStockEditPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated tree detached.
        return ViewDataBinding.<ActivityInStockEditPurchaseBinding>inflateInternal(inflater, io.lorrivio.djpda.R.layout.activity_in_stock_edit_purchase, null, false, component);
    }
    public static ActivityInStockEditPurchaseBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; it uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInStockEditPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on activity_in_stock_edit_purchase, so the cast holds only if view
        // is the root of that layout.
        return (ActivityInStockEditPurchaseBinding)bind(component, view, io.lorrivio.djpda.R.layout.activity_in_stock_edit_purchase);
    }
}

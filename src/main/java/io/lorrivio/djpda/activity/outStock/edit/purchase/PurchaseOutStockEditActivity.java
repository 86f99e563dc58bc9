/*
 * Purchase variant of the out-stock edit screen that only supplies its own layout. Every hook is
 * empty, so it adds no storage filters, shows no loaded bill fields and sends no submit values
 * beyond what OutStockEditActivity provides.
 */
package io.lorrivio.djpda.activity.outStock.edit.purchase;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityOutStockEditPurchaseBinding;
import io.lorrivio.djpda.entity.BillInfo;

import java.util.HashMap;

public class PurchaseOutStockEditActivity extends OutStockEditActivity<OutStockEditViewModel, ActivityOutStockEditPurchaseBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_edit_purchase;
    }

    @Override
    protected void initData() {
        // initStrategyIndex is left at whatever value the base class holds.
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void addSendStorageValue(HashMap<String, Object> map) {

    }

    @Override
    protected void setEditView(BillInfo billInfoResultEntity) {

    }

    @Override
    protected void addSubmitValue(HashMap<String, Object> map) {

    }

}

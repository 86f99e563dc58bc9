/*
 * Refund variant of the out-stock edit screen. It sets initStrategyIndex to 0 before base
 * initialization and adds status and type filters to the storage request, while bill loading and
 * submission add nothing of its own.
 */
package io.lorrivio.djpda.activity.outStock.edit.refund;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityOutStockEditRefundBinding;
import io.lorrivio.djpda.entity.BillInfo;

import java.util.HashMap;

public class RefundOutStockEditActivity extends OutStockEditActivity<OutStockEditViewModel, ActivityOutStockEditRefundBinding> {

    @Override
    protected void initData() {
        initStrategyIndex=0;
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void addSendStorageValue(HashMap<String, Object> map) {
        map.put("statuses", 1);
        // The types filter is one comma-separated string, not a list or a number.
        map.put("types", "2,3");
    }

    @Override
    protected void setEditView(BillInfo billInfoResultEntity) {

    }

    @Override
    public void addSubmitValue(HashMap<String, Object> map) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_edit_refund;
    }

}

/*
 * Handles the purchase variant of in-stock editing: owner name, contract number and supplier bill
 * code. ownerName is seeded from the displayName preference in initData, shown by initView, and
 * replaced by the bill's merchandiser name in setEditView. On submit, the two editable KeView
 * values are added to the request along with a fixed bizType.
 */
package io.lorrivio.djpda.activity.inStock.edit.purchase;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityInStockEditPurchaseBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

import java.util.HashMap;

/**
 * 采购入库编辑
 * <p>
 */
public class PurchaseInStockEditActivity extends InStockEditActivity<InStockEditViewModel, ActivityInStockEditPurchaseBinding> {
    private KvView kvMerchandiserName;//货主名称
    private KeView keContractNo;//合同编号
    private KeView keSupplierNo;//供应商单号

    private String ownerName;

    @Override
    protected void addSubmitValue(HashMap<String, Object> params) {
        // Values are read from the KeViews at submit time, so edits made after setEditView are
        // included; the owner name is not sent.
        params.put("contractNo", keContractNo.getValue());
        params.put("supplyBillCode", keSupplierNo.getValue());
        // Constant for this screen, whatever the loaded bill holds.
        params.put("bizType", 100);
    }

    @Override
    protected void setEditView(BillInfo billInfo) {
        // No null check here, unlike the other variants, so the bill's merchandiser name always
        // overrides the displayName default.
        ownerName = billInfo.getMerchandiserName();
        kvMerchandiserName.setValue(ownerName);
        keContractNo.setValue(billInfo.getContractNo());
        keSupplierNo.setValue(billInfo.getSupplyBillCode());
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty string when displayName was never stored, so ownerName is not
        // null afterwards.
        ownerName = (String) SharedPreferencesUtil.getValue(this, "displayName", "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock_edit_purchase;
    }

    @Override
    public void initView() {
        super.initView();
        kvMerchandiserName = bindView(io.lorrivio.djpda.R.id.aise_kv_merchandiser_name);
        keContractNo = findViewById(R.id.aise_ke_contract_no);
        keSupplierNo = findViewById(R.id.aise_ke_supplier_no);
        // Shows whatever ownerName holds at this moment, which is the preference value only if
        // initData has already run.
        kvMerchandiserName.setValue(ownerName);
    }

}

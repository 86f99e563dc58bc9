/*
 * Configures the allocate variant of the out-stock edit screen on top of OutStockEditActivity.
 * initData builds four settlement-method options, and initView shows a picker filled with them
 * beside a supplier bill number field. setEditView copies a loaded BillInfo into both, and
 * addSubmitValue writes them back into the submit map. The options list must exist before initView
 * and setEditView read it.
 */
package io.lorrivio.djpda.activity.outStock.edit.allocate;

import android.view.View;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityOutStockEditAllocateBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.popView.listpop.custom.ListPopType;

import java.util.ArrayList;
import java.util.HashMap;

public class AllocateOutStockEditActivity extends OutStockEditActivity<OutStockEditViewModel, ActivityOutStockEditAllocateBinding> {

    private ArrayList<ListPopOptions> settlementMethodsList;

    private KpView kpSettleMethods;//结算方式
    private KeView keSupplierNo;//供方单号

    @Override
    protected void initData() {
        // Assigned before super.initData() so any use of it inside that call already reads 1.
        initStrategyIndex = 1;
        super.initData();
        settlementMethodsList = new ArrayList<>();
        settlementMethodsList.add(new ListPopType("1", "现付"));
        settlementMethodsList.add(new ListPopType("2", "到付"));
        settlementMethodsList.add(new ListPopType("3", "月结"));
        settlementMethodsList.add(new ListPopType("4", "第三方付"));
    }

    @Override
    public void initView() {
        super.initView();
        kpSettleMethods = super.findViewById(R.id.aose_kp_settlement_methods);
        keSupplierNo = super.findViewById(R.id.aose_ke_supplier_no);
        kpSettleMethods.setVisibility(View.VISIBLE);
        kpSettleMethods.setSingleSelectPopDatas(settlementMethodsList, 0, null);
        // Starting with no selection means addSubmitValue leaves out shippingSettlementMethod
        // until the user picks one or setEditView finds a match.
        kpSettleMethods.setSelectItem(null);
    }

    @Override
    protected void addSendStorageValue(HashMap<String, Object> map) {
        map.put("statuses", 1);
    }

    @Override
    protected void setEditView(BillInfo billInfoResultEntity) {
        // -1 marks a bill with no settlement method and leaves the picker as it is; otherwise the
        // int code is compared with each parsed option id, e.g. 3 selects 月结.
        if (billInfoResultEntity.getShippingSettlementMethod() != -1)
            for (ListPopOptions options : settlementMethodsList)
                if (Integer.parseInt(options.getId()) == billInfoResultEntity.getShippingSettlementMethod())
                    kpSettleMethods.setSelectItem(options);
        keSupplierNo.setValue(billInfoResultEntity.getSupplyBillCode());
    }

    @Override
    protected void addSubmitValue(HashMap<String, Object> map) {
        if (kpSettleMethods.getSelectItem() != null)
            map.put("shippingSettlementMethod", kpSettleMethods.getSelectItem().getId());
        if (!StringUtil.isNull(keSupplierNo.getValue()))
            map.put("supplyBillCode", keSupplierNo.getValue());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_edit_allocate;
    }

}

/*
 * Configures the distribution variant of the out-stock edit screen. initData builds a two-option
 * finance-entry list with ids "1" and "0", and initView shows a picker over it. setEditView
 * selects the option matching a loaded bill's operFinanceFlag, and addSubmitValue sends the chosen
 * id back under the same key. The list must be filled before initView and setEditView read it.
 */
package io.lorrivio.djpda.activity.outStock.edit.distribution;

import android.text.TextUtils;
import android.view.View;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityOutStockEditDistributionBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.popView.listpop.custom.ListPopType;

import java.util.ArrayList;
import java.util.HashMap;

public class DistributionOutStockEditActivity extends OutStockEditActivity<OutStockEditViewModel, ActivityOutStockEditDistributionBinding> {

    private ArrayList<ListPopOptions> entryTypeList;

    private KpView kpEntryType;

    @Override
    protected void initData() {
        // Unlike the allocate and refund screens, initStrategyIndex is not set here, so the base
        // class keeps whatever value it already holds.
        super.initData();
        entryTypeList = new ArrayList<>();
        entryTypeList.add(new ListPopType("1", "入账"));
        entryTypeList.add(new ListPopType("0", "不入账"));
    }

    @Override
    public void initView() {
        super.initView();
        kpEntryType = super.findViewById(R.id.aose_kp_isEntry);
        kpEntryType.setVisibility(View.VISIBLE);
        kpEntryType.setSingleSelectPopDatas(entryTypeList, 0, null);
    }

    @Override
    protected void addSendStorageValue(HashMap<String, Object> map) {
        map.put("statuses", 1);
    }

    @Override
    protected void setEditView(BillInfo billInfoResultEntity) {
        // The option whose id matches the bill's operFinanceFlag is selected; none matches when
        // the bill has no flag, and the selection is left unchanged.
        for (ListPopOptions options : entryTypeList)
            if (TextUtils.equals(options.getId(), billInfoResultEntity.getOperFinanceFlag()))
                kpEntryType.setSelectItem(options);
    }

    @Override
    protected void addSubmitValue(HashMap<String, Object> map) {
        // With nothing selected the key is omitted; otherwise the id string goes out, e.g. "0" for
        // 不入账, the same form setEditView compares against.
        if (kpEntryType.getSelectItem() != null)
            map.put("operFinanceFlag", kpEntryType.getSelectItem().getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_edit_distribution;
    }

}

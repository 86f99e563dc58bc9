/*
 * Fills in the allocation fields of an in-stock edit screen. initView looks up the strategy and
 * send-channel KvViews in this layout, and setEditView copies names from a BillInfo into them. No
 * extra submit parameters are added, so the params map passed to addSubmitValue comes back
 * unchanged.
 */
package io.lorrivio.djpda.activity.inStock.edit.allocate;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityInStockEditAllocateBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.listChild.KvView;

import java.util.HashMap;

/**
 * 调拨入库编辑
 * <p>
 */
public class AllocateInStockEditActivity extends InStockEditActivity<InStockEditViewModel, ActivityInStockEditAllocateBinding> {
    private KvView kvStrategy;//策略名称
    private KvView kvSendChannel;//发货渠道名称

    @Override
    protected void setEditView(BillInfo billInfo) {
        if (!StringUtil.isNull(billInfo.getStrategyId()))
            kvStrategy.setValue(billInfo.getStrategyName());

        // The channel view is written only when StringUtil.isNull does not flag the name, so a
        // missing value leaves what the view already shows.
        if (!StringUtil.isNull(billInfo.getOutChannelName()))
            kvSendChannel.setValue(billInfo.getOutChannelName());
    }

    @Override
    protected void addSubmitValue(HashMap<String, Object> params) {

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock_edit_allocate;
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups run after super.initView, and setEditView uses both fields without null
        // checks, so they must be bound before a bill is shown.
        kvStrategy = findViewById(R.id.aise_kv_price_strategy);
        kvSendChannel = findViewById(R.id.aise_kv_sender_channel);
    }

}

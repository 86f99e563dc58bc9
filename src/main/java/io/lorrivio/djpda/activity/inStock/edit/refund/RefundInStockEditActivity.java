/*
 * Fills the strategy and send-channel fields of the refund in-stock edit screen. initView binds
 * both KvViews from this layout, and setEditView copies the bill's names into them, each only when
 * present. No extra parameters are submitted.
 */
package io.lorrivio.djpda.activity.inStock.edit.refund;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityInStockEditRefundBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.listChild.KvView;

import java.util.HashMap;

/**
 * 退货入库编辑
 * <p>
 */
public class RefundInStockEditActivity extends InStockEditActivity<InStockEditViewModel, ActivityInStockEditRefundBinding> {
    private KvView kvStrategy;//策略名称
    private KvView kvSendChannel;//发货渠道名称

    @Override
    protected void setEditView(BillInfo billInfo) {
        // Each name is written only when StringUtil.isNull does not flag it, so a missing value
        // leaves the view's current text.
        if (!StringUtil.isNull(billInfo.getStrategyName()))
            kvStrategy.setValue(billInfo.getStrategyName());

        if (!StringUtil.isNull(billInfo.getOutChannelName()))
            kvSendChannel.setValue(billInfo.getOutChannelName());
    }

    @Override
    public void addSubmitValue(HashMap<String, Object> params) {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock_edit_refund;
    }

    @Override
    public void initView() {
        super.initView();
        // Both views must be bound before setEditView, which uses them without null checks.
        kvStrategy = findViewById(R.id.aise_kv_price_strategy);
        kvSendChannel = findViewById(R.id.aise_kv_sender_channel);
    }

}

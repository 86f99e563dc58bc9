/*
 * Shows the send-channel name of an in-stock bill on the distribution edit screen. initView finds
 * the KvView in this layout and setEditView fills it from the BillInfo. Nothing is added to the
 * submit parameters.
 */
package io.lorrivio.djpda.activity.inStock.edit.distribution;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditViewModel;
import io.lorrivio.djpda.databinding.ActivityInStockEditDistributionBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.listChild.KvView;

import java.util.HashMap;

/**
 * 分销入库编辑
 * <p>
 */
public class DistributionInStockEditActivity extends InStockEditActivity<InStockEditViewModel, ActivityInStockEditDistributionBinding> {
    private KvView kvSendChannel;//发货渠道名称

    @Override
    protected void setEditView(BillInfo billInfo) {
        // Skipped when StringUtil.isNull flags the channel name, which keeps whatever text the
        // view already has.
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
        return R.layout.activity_in_stock_edit_distribution;
    }

    @Override
    public void initView() {
        super.initView();
        // Must be bound before setEditView runs, since that method uses kvSendChannel without a
        // null check.
        kvSendChannel = findViewById(R.id.aise_kv_sender_channel);
    }

}

/*
 * Binds goods rows in a table of style code, colour, size, SKU code and counted quantity, using
 * "--" for missing text fields. isSum, fixed at construction, adds the demanded and difference
 * columns used by the summary view.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import java.util.List;

public class InventoryGoodsAdapter extends BaseQuickAdapter<InventoryGoodsDto, BaseViewHolder> {

    private final boolean isSum;//是否是汇总状态 两种状态详情界面不一样

    public InventoryGoodsAdapter(Context context, List<InventoryGoodsDto> data, boolean isSum) {
        super(R.layout.item_inventroy_goods_form, data);
        mContext = context;
        this.isSum = isSum;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryGoodsDto item) {
        helper.setText(R.id.iigf_tv_spu_code, StringUtil.getValueResult(item.getSpuCode(), "--"));
        helper.setText(R.id.iigf_tv_color, StringUtil.getValueResult(item.getColorName(), "--"));
        helper.setText(R.id.iigf_tv_size, StringUtil.getValueResult(item.getSizeName(), "--"));
        // Both extra columns are forced visible only in summary mode, since setGone with true
        // shows a view in BRVAH. Otherwise they keep whatever visibility the layout gives them.
        if (isSum) {
            helper.setText(R.id.iigf_tv_demand_num, item.getDemandNumStr());
            helper.setGone(R.id.iigf_tv_demand_num, isSum);
            helper.setText(R.id.iigf_tv_diff_num, item.getDiffNumStr());
            helper.setGone(R.id.iigf_tv_diff_num, isSum);
        }
        helper.setText(R.id.iigf_tv_bill_num, item.getBillNumStr());
        helper.setText(R.id.iigf_tv_sku_code, StringUtil.getValueResult(item.getSkuCode(), "--"));
    }
}

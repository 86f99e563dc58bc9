/*
 * Renders inventory goods in summary form, pairing each style (SPU) header row with its SKU rows.
 * Both levels compare book quantity against counted quantity. getItemType chooses between the two
 * layouts registered in the constructor, and convert casts to the matching entity. Unlike the
 * per-count list, these rows register no click targets.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.InventorySkuDto;
import io.lorrivio.djpda.entity.InventorySpuDto;
import io.lorrivio.djpda.utils.ImageLoadUtil;

import java.util.List;

@Deprecated
public class InventoryGoodsBySummaryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Entities must report exactly 1 or 2, since convert picks its cast from these values and
     * binds nothing for any other value.
     */
    public final static int TYPE_SPU_ITEM = 1;
    public final static int TYPE_SKU_ITEM = 2;

    public InventoryGoodsBySummaryAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        // 关联-多布局icon布局
        addItemType(TYPE_SPU_ITEM, R.layout.item_inventory_spu_by_summary);
        addItemType(TYPE_SKU_ITEM, R.layout.item_inventory_sku_by_summary);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_SPU_ITEM:
                InventorySpuDto spu = (InventorySpuDto) item;
                helper.setText(R.id.iipbs_tv_spu_name, String.format("%s", StringUtil.getValueResult(spu.getSpuName(), "--")));
                helper.setText(R.id.iipbs_tv_spu_code, String.format("%s", StringUtil.getValueResult(spu.getSpuCode(), "--")));
                // SPU quantities are formatted as they come, with no fallback, giving for example
                // 账面：12 beside 盘点：10.
                helper.setText(R.id.iipbs_tv_paper_num, String.format("账面：%s", spu.getPaperNum()));
                helper.setText(R.id.iipbs_tv_bill_num, String.format("盘点：%s", spu.getBillNum()));
                break;

            case TYPE_SKU_ITEM:
                InventorySkuDto sku = (InventorySkuDto) item;
                AppCompatImageView skuImageView = helper.getView(R.id.iikbs_iv_sku_pic);
                ImageLoadUtil.loadImageWithCorner(mContext, sku.getPicUrl(), skuImageView, 4);
                helper.setText(R.id.iikbs_tv_sku_info, String.format("%s", StringUtil.getValueResult(sku.getSkuInfo(), "--")));
                helper.setText(R.id.iikbs_tv_sku_price, String.format("￥%s", sku.getPrice()));
                // SKU quantities fall back to "0" instead of "--", so a missing count reads as
                // zero.
                helper.setText(R.id.iikbs_tv_paper_num, String.format("账面：%s", StringUtil.getValueResult(sku.getPaperNum(), "0")));
                helper.setText(R.id.iikbs_tv_bill_num, String.format("盘点：%s", StringUtil.getValueResult(sku.getBillNum(), "0")));
                break;
        }
    }

}

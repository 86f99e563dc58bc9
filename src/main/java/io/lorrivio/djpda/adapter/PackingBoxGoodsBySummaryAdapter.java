/*
 * Shows packing goods summarized by product, as SPU header rows and SKU rows, each with a pending
 * count (待装) and a packed count (装箱). The layout follows the item type: type 1 items must be
 * PackingBoxSpuDto and type 2 items must be PackingBoxSkuDto for the casts in convert to succeed.
 * No child clicks are registered in this adapter.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.PackingBoxSkuDto;
import io.lorrivio.djpda.entity.PackingBoxSpuDto;
import io.lorrivio.djpda.utils.ImageLoadUtil;

import java.util.List;

/**
 * 类描述：组箱-按商品汇总Adapter
 */
public class PackingBoxGoodsBySummaryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These are the same type codes as in PackingBoxGoodsByCodeAdapter, but here they are paired
     * with the summary layouts.
     */
    public static final int TYPE_SPU_ITEM = 1;
    public static final int TYPE_SKU_ITEM = 2;

    public PackingBoxGoodsBySummaryAdapter(Context mContext, List<MultiItemEntity> datas) {
        super(datas);
        this.mContext = mContext;
        addItemType(TYPE_SPU_ITEM, R.layout.item_inventory_spu_by_summary);
        addItemType(TYPE_SKU_ITEM, R.layout.item_inventory_sku_by_summary);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        PackingBoxSpuDto spuData;
        PackingBoxSkuDto skuData;
        switch (item.getItemType()) {
            case TYPE_SPU_ITEM:
                spuData = (PackingBoxSpuDto) item;
                holder.setText(R.id.iipbs_tv_spu_name, String.format("%s", StringUtil.getValueResult(spuData.getSpuName(), "--")));
                holder.setText(R.id.iipbs_tv_spu_code, String.format("%s", StringUtil.getValueResult(spuData.getSpuCode(), "--")));
                // The view named paper_num gets the bill count and bill_num gets the packing
                // count. SPU counts have no fallback, so a null count shows as "null".
                holder.setText(R.id.iipbs_tv_paper_num, String.format("待装：%s", spuData.getBillNum()));
                holder.setText(R.id.iipbs_tv_bill_num, String.format("装箱：%s", spuData.getPackingNum()));
                break;
            case TYPE_SKU_ITEM:
                skuData = (PackingBoxSkuDto) item;
                AppCompatImageView goodsImg = holder.getView(R.id.iikbs_iv_sku_pic);
                // A corner value of 4 is passed with the picture URL, the same call the by-code
                // SKU rows use.
                ImageLoadUtil.loadImageWithCorner(mContext, skuData.getPicUrl(), goodsImg, 4);
                holder.setText(R.id.iikbs_tv_sku_info, String.format("%s", StringUtil.getValueResult(skuData.getSkuInfo(), "--")));
                // The price has no fallback, so a null price renders as "￥null".
                holder.setText(R.id.iikbs_tv_sku_price, String.format("￥%s", skuData.getPrice()));
                // SKU counts fall back to "0" rather than "--"; for example, an SKU with no bill
                // count reads "待装：0".
                holder.setText(R.id.iikbs_tv_paper_num, String.format("待装：%s", StringUtil.getValueResult(skuData.getBillNum(), "0")));
                holder.setText(R.id.iikbs_tv_bill_num, String.format("装箱：%s", StringUtil.getValueResult(skuData.getPackingNum(), "0")));
                break;
        }
    }
}

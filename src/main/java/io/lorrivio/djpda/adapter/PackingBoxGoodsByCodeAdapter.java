/*
 * Lists one box's goods as a flat mix of SPU header rows and SKU rows, picking each row's layout
 * from the item's getItemType. Items of type 1 must be PackingBoxSpuDto and items of type 2 must
 * be PackingBoxSkuDto, because convert casts on that basis. SKU rows register their quantity and
 * delete controls as child clicks, and PackingBoxCodeAdapter forwards those clicks to its own
 * listener.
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
 * 类描述：组箱-按箱码明细Adapter
 */
public class PackingBoxGoodsByCodeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These type codes are tied to layouts in the constructor. An item's getItemType must return
     * one of them for its row to get a layout.
     */
    public static final int TYPE_SPU_ITEM = 1;
    public static final int TYPE_SKU_ITEM = 2;

    public PackingBoxGoodsByCodeAdapter(Context mContext, List<MultiItemEntity> datas) {
        super(datas);
        this.mContext = mContext;
        // The type-to-layout pairs are registered here, before any row is bound, so the base class
        // can inflate the right layout for each item type.
        addItemType(TYPE_SPU_ITEM, R.layout.item_inventory_spu_by_code);
        addItemType(TYPE_SKU_ITEM, R.layout.item_inventory_sku_by_code);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        PackingBoxSpuDto spuData;
        PackingBoxSkuDto skuData;
        // An item of any other type matches no case, and its row is left unfilled.
        switch (item.getItemType()) {
            case TYPE_SPU_ITEM:
                spuData = (PackingBoxSpuDto) item;
                holder.setText(R.id.iipbc_tv_spu_name, String.format("%s", StringUtil.getValueResult(spuData.getSpuName(), "--")));
                holder.setText(R.id.iipbc_tv_spu_code, String.format("%s", StringUtil.getValueResult(spuData.getSpuCode(), "--")));
                holder.setText(R.id.iipbc_tv_spu_num, String.format("%s", spuData.getPackingNum()));
                break;
            case TYPE_SKU_ITEM:
                skuData = (PackingBoxSkuDto) item;
                AppCompatImageView goodsImg = holder.getView(R.id.iikbc_iv_sku_pic);
                // The image URL and a corner value of 4 are handed to ImageLoadUtil, which loads
                // the picture into the SKU image view.
                ImageLoadUtil.loadImageWithCorner(mContext, skuData.getPicUrl(), goodsImg, 4);
                holder.setText(R.id.iikbc_tv_sku_info, String.format("%s", StringUtil.getValueResult(skuData.getSkuInfo(), "--")));
                // Price and quantity go through %s with no "--" fallback, so a null value shows as
                // "null".
                holder.setText(R.id.iikbc_tv_sku_price, String.format("￥%s", skuData.getPrice()));
                holder.setText(R.id.iikbc_tv_sku_num, String.format("%s", skuData.getPackingNum()));
                // These two ids are exactly the ones PackingBoxCodeAdapter checks before
                // forwarding a goods tap.
                holder.addOnClickListener(R.id.iikbc_tv_sku_num);
                holder.addOnClickListener(R.id.iikbc_iv_sku_del);
                break;
        }
    }
}

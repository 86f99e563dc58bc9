/*
 * Shows the goods for one count number as a flat list that mixes style (SPU) header rows with
 * their SKU rows. Each item's getItemType selects one of the two layouts registered in the
 * constructor, and convert casts to the matching entity. SPU rows show name, code and counted
 * quantity. SKU rows show a rounded picture, description, price and quantity, and pass taps on the
 * quantity and the delete icon to the host's child-click listener.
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

public class InventoryGoodsByCodeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Entities must return exactly these values from getItemType, because convert decides its cast
     * from them and binds nothing for any other value.
     */
    public final static int TYPE_SPU_ITEM = 1;
    public final static int TYPE_SKU_ITEM = 2;

    public InventoryGoodsByCodeAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        // 关联-多布局icon布局
        addItemType(TYPE_SPU_ITEM, R.layout.item_inventory_spu_by_code);
        addItemType(TYPE_SKU_ITEM, R.layout.item_inventory_sku_by_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_SPU_ITEM:
                // An item reporting type 1 must be an InventorySpuDto, or this cast throws
                // ClassCastException; type 2 likewise needs an InventorySkuDto.
                InventorySpuDto spu = (InventorySpuDto) item;
                helper.setText(R.id.iipbc_tv_spu_name, String.format("%s", StringUtil.getValueResult(spu.getSpuName(), "--")));
                helper.setText(R.id.iipbc_tv_spu_code, String.format("%s", StringUtil.getValueResult(spu.getSpuCode(), "--")));
                helper.setText(R.id.iipbc_tv_spu_num, String.format("%s", spu.getBillNum()));
                break;

            case TYPE_SKU_ITEM:
                InventorySkuDto sku = (InventorySkuDto) item;
                AppCompatImageView skuImageView = helper.getView(R.id.iikbc_iv_sku_pic);
                ImageLoadUtil.loadImageWithCorner(mContext, sku.getPicUrl(), skuImageView, 4);
                helper.setText(R.id.iikbc_tv_sku_info, String.format("%s", StringUtil.getValueResult(sku.getSkuInfo(), "--")));
                helper.setText(R.id.iikbc_tv_sku_price, String.format("￥%s", sku.getPrice()));
                helper.setText(R.id.iikbc_tv_sku_num, String.format("%s", sku.getBillNum()));
                // Both targets arrive through the same child-click listener, which tells them
                // apart by view id.
                helper.addOnClickListener(R.id.iikbc_tv_sku_num);
                helper.addOnClickListener(R.id.iikbc_iv_sku_del);
                break;
        }
    }

}

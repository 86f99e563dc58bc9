/*
 * Lists each size of a goods item with its configured per-hand quantity and its scanned quantity,
 * colouring the scanned count to flag mismatches. isHandUnpack, fixed at construction, picks the
 * colour rule. setRuleNumShow can hide the configured quantities and redraw, which also changes
 * the colour rule in packing mode. The last row gets its own backgrounds to close the table.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.HandsConfig;

import java.util.List;

/**
 * 商品的每手配码数量列表
 */
public class GoodsHandApdapter extends BaseQuickAdapter<HandsConfig, BaseViewHolder> {

    private Context mContext;
    private boolean isHandUnpack;//单手码是否为拆条
    private boolean isNumShow;

    public GoodsHandApdapter(Context context, List<HandsConfig> data,boolean isHandUnpack) {
        super(R.layout.item_goods_hand, data);
        mContext=context;
        this.isHandUnpack=isHandUnpack;
        this.isNumShow=true;
    }

    public void setRuleNumShow(boolean isNumShow){
        this.isNumShow=isNumShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HandsConfig item) {
        helper.setText(R.id.goodsHandItem_size, item.getSizeName());
        helper.setText(R.id.goodsHandItem_num, isNumShow ? String.format("%s", item.getNum()) : "");
        helper.setText(R.id.ihi_tv_scanNum, String.format("%s", item.getScanNum()));
        if(isHandUnpack){//拆条
            // When unpacking, any scanned count other than 0 turns red: scanNum 2 is red, 0 is
            // theme coloured.
            helper.setTextColor(R.id.ihi_tv_scanNum, item.getScanNum() == 0 ? ContextCompat.getColor(mContext, R.color.themeClr) : Color.parseColor("#F44336"));
        }else {
            // When packing with quantities shown, red marks a count unequal to the configured one
            // (num 3, scanned 2). With quantities hidden, it is always theme coloured.
            helper.setTextColor(R.id.ihi_tv_scanNum, isNumShow ? (item.getNum() == item.getScanNum() ?
                    ContextCompat.getColor(mContext, R.color.themeClr) : Color.parseColor("#F44336")) :
                    ContextCompat.getColor(mContext, R.color.themeClr));
        }

        // getLayoutPosition counts from the adapter start, so this matches the last data row only
        // while no header row precedes the data.
        if (helper.getLayoutPosition() == mData.size() - 1) {//最后的一列
            helper.setBackgroundRes(R.id.goodsHandItem_size, R.drawable.bg_table_header2);
            helper.setBackgroundRes(R.id.goodsHandItem_num, R.drawable.bg_table_content2);
            helper.setBackgroundRes(R.id.ihi_tv_scanNum, R.drawable.bg_table_header2);
        }
    }

}

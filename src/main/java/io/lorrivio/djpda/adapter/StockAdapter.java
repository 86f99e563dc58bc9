/*
 * Renders StockDto rows with a picture, the storage name, the product name, the article number,
 * the real quantity and the color/size spec. Each missing value is replaced by a default chosen
 * per field.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.StockDto;
import io.lorrivio.djpda.utils.ImageLoadUtil;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<StockDto, BaseViewHolder> {
    public StockAdapter(Context mContext, List<StockDto> datas) {
        super(R.layout.item_stock, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, StockDto item) {
        AppCompatImageView goodsImg = holder.getView(R.id.is_iv_sku_pic);
        ImageLoadUtil.loadImageWithCorner(mContext, item.getMainPicUrl(), goodsImg, 4);
        // A missing storage name becomes an empty string rather than "--", so that field is simply
        // blank.
        holder.setText(R.id.is_tv_store_name, String.format("%s", StringUtil.getValueResult(item.getStorageName(), "")));
        holder.setText(R.id.is_tv_sku_name, String.format("名称：%s", StringUtil.getValueResult(item.getSpuName(), "--")));
        holder.setText(R.id.is_tv_spu_code, String.format("货号：%s", StringUtil.getValueResult(item.getSpuCode(), "--")));
        // The real quantity falls back to "0" rather than the "--" used for the text fields.
        holder.setText(R.id.is_tv_bill_num, StringUtil.getValueResult(item.getRealNum(),"0"));
        // Color and size fall back separately; for example, a missing size alone gives
        // "规格：Red,--".
        holder.setText(R.id.is_tv_color_size, String.format("规格：%s,%s", StringUtil.getValueResult(item.getColorName(),"--"), StringUtil.getValueResult(item.getSizeName(),"--")));
    }
}

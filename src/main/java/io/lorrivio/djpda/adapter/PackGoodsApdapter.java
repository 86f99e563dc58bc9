/*
 * Binds PackGoodsInfo items into item_pack_goods rows. Each row shows the unique code, the
 * "color,size" pair and a count, and the count text turns red when the count is zero.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.PackGoodsInfo;

import java.util.List;

public class PackGoodsApdapter extends BaseQuickAdapter<PackGoodsInfo, BaseViewHolder> {

    /**
     * Hides the base adapter's field of the same name. convert reads this copy to resolve the
     * textClr color.
     */
    private Context mContext;


    public PackGoodsApdapter(Context mContext, List<PackGoodsInfo> datas) {
        super(R.layout.item_pack_goods, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackGoodsInfo item) {
        helper.setText(R.id.packGoodsItem_unicode, item.getUniCode());
        helper.setText(R.id.packGoodsItem_props, item.getColorName() + "," + item.getSizeName());
        // Appending "" turns the count into text, so setText uses its text overload and does not
        // treat the number as a string resource id.
        helper.setText(R.id.packGoodsItem_num, item.getNum() + "");
        // Both branches set a color, so a recycled row never keeps the red left by an earlier zero
        // item. Any non-zero count, including a negative one, gets textClr.
        if(item.getNum()==0){
            helper.setTextColor(R.id.packGoodsItem_num, Color.parseColor("#FB5151"));
        }

        else{
            helper.setTextColor(R.id.packGoodsItem_num, mContext.getResources().getColor(R.color.textClr));
        }
    }


}

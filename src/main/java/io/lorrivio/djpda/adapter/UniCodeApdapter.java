/*
 * Binds UniCodeVo items into item_unicode rows showing the unique code, the SPU code, the
 * "color,size" pair and the bill count.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.UniCodeVo;

import java.util.List;

public class UniCodeApdapter extends BaseQuickAdapter<UniCodeVo, BaseViewHolder> {

    /**
     * Hides the base adapter's field of the same name; convert does not use it.
     */
    private Context mContext;

    public UniCodeApdapter(Context mContext, List<UniCodeVo> datas) {
        super(R.layout.item_unicode, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UniCodeVo item) {
        helper.setText(R.id.uniCode_code, item.getUniCode());
        helper.setText(R.id.uniCode_spucode, item.getSpuCode());
        // The names are joined as they are, so a missing size reads like "Red,null".
        helper.setText(R.id.uniCode_props, item.getColorName() + "," + item.getSizeName());
        // The bill count is shown rather than a scanned count; the "" prefix keeps setText on its
        // text overload.
        helper.setText(R.id.uniCode_num, "" + item.getBillNum());
    }
}

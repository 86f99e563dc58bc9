/*
 * Binds StandardCodeVo items into item_standard_code rows showing the standard code, the SPU code,
 * the "color,size" pair and the count.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.StandardCodeVo;

import java.util.List;

public class StandardCodeApdapter extends BaseQuickAdapter<StandardCodeVo, BaseViewHolder> {

    /**
     * Hides the base adapter's field of the same name; convert never reads it.
     */
    private Context mContext;

    public StandardCodeApdapter(Context mContext, List<StandardCodeVo> datas) {
        super(R.layout.item_standard_code, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StandardCodeVo item) {
        helper.setText(R.id.standardCode_code, item.getStandardCode());
        helper.setText(R.id.standardCode_spucode, item.getSpuCode());
        // The names are joined directly, so a missing color or size shows as "null", as in
        // "null,M".
        helper.setText(R.id.standardCode_props, item.getColorName() + "," + item.getSizeName());
        // The "" prefix makes the count text, so setText does not take it as a string resource id.
        helper.setText(R.id.standardCode_num, "" + item.getNum());
    }
}

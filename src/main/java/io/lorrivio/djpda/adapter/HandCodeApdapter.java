/*
 * Binds each hand code or box code with its count, one row per entry.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.HandCodeVo;

import java.util.List;

/**
 * 单手码和箱码
 */
public class HandCodeApdapter extends BaseQuickAdapter<HandCodeVo, BaseViewHolder> {

    private Context mContext;

    public HandCodeApdapter(Context context, List<HandCodeVo> data) {
        super(R.layout.item_hand_code, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HandCodeVo item) {
        helper.setText(R.id.handCode_code, item.getBoxCode());
        // Concatenating with "" turns the count into a string, so setText never reads it as a
        // string resource id.
        helper.setText(R.id.handCode_num, "" + item.getNumber());
    }

}

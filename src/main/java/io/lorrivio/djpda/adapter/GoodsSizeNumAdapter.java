package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.HandsConfig;

import java.util.List;

/**
 * 商品的每手配码数量列表
 */
public class GoodsSizeNumAdapter extends BaseQuickAdapter<HandsConfig, BaseViewHolder> {

    private Context mContext;
    private int columsNum;//一行显示几列

    public GoodsSizeNumAdapter(Context context, List<HandsConfig> data,int colums) {
        super(R.layout.hand_goods_size_num, data);
        this.mContext=context;
        this.columsNum=colums;
    }

    @Override
    protected void convert(BaseViewHolder helper, HandsConfig item) {
        helper.setText(R.id.ihgsn_tv_size, item.getSizeName());
        helper.setText(R.id.ihgsn_tv_num, String.format("%s", item.getNum()));

        int position=helper.getLayoutPosition();
        // Uses columsNum cells per row: position 0 is the corner, the rest of the first row follows,
        // multiples of columsNum start a later row, e.g. with 8 columns 16 → tab3, 9 → tab4.
        helper.setBackgroundRes(R.id.ihgsn_ll_grid,position==0 ? R.drawable.bg_grid_tab1 : position/columsNum ==0 ? R.drawable.bg_grid_tab2 :
                position % columsNum == 0 ? R.drawable.bg_grid_tab3 : R.drawable.bg_grid_tab4);
    }

}

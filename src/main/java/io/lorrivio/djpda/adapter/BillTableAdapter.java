/*
 * Binds bill goods lines to table rows. In hand-work mode rows are plain white and only the codes,
 * color, size and bill count are filled. Otherwise the demand and diff columns are filled too, and
 * the row color follows the sign of the diff.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillGoodsItemDto;

import java.util.List;

public class BillTableAdapter extends BaseQuickAdapter<BillGoodsItemDto, BaseViewHolder> {

    private final Context mContext;
    private boolean isHandWork;

    public BillTableAdapter(Context mContext, List<BillGoodsItemDto> datas, boolean isHandWork) {
        super(R.layout.item_bill_form, datas);
        this.mContext = mContext;
        this.isHandWork = isHandWork;
    }

    @Override
    protected void convert(BaseViewHolder holder, BillGoodsItemDto dto) {
        // Background: white in hand-work mode. Otherwise a null or 0 diff gives diff_zero, a
        // positive one diff_postive and a negative one diff_negative, so -2 gives the negative
        // color.
        holder.setBackgroundRes(R.id.ibf_ll_item, isHandWork ? R.color.white : (dto.getDiffNum() == null  || dto.getDiffNum() == 0? R.color.diff_zero : (dto.getDiffNum() > 0 ? R.color.diff_postive : R.color.diff_negative)));
        // A missing goods object or a blank value shows "--" in each of these four text cells.
        holder.setText(R.id.ibf_tv_spu_code, dto.getGoods() == null || StringUtil.isNull(dto.getGoods().getSpuCode()) ? "--" : dto.getGoods().getSpuCode());
        holder.setText(R.id.ibf_tv_sku_code, dto.getGoods() == null || StringUtil.isNull(dto.getGoods().getSkuCode()) ? "--" : dto.getGoods().getSkuCode());
        holder.setText(R.id.ibf_tv_color, dto.getGoods() == null || StringUtil.isNull(dto.getGoods().getColorName()) ? "--" : dto.getGoods().getColorName());
        holder.setText(R.id.ibf_tv_size, dto.getGoods() == null || StringUtil.isNull(dto.getGoods().getSizeName()) ? "--" : dto.getGoods().getSizeName());
        // The demand and diff columns are toggled by the mode and filled only outside hand-work
        // mode.
        holder.setGone(R.id.ibf_tv_demand_num, !isHandWork);
        holder.setGone(R.id.ibf_tv_diff_num, !isHandWork);
        if (!isHandWork) {
            holder.setText(R.id.ibf_tv_demand_num, dto.getDemandNumStr());
            holder.setText(R.id.ibf_tv_diff_num, dto.getDiffNumStr());
        }
        holder.setText(R.id.ibf_tv_bill_num, dto.getBillNumStr());
        holder.setTextColor(R.id.ibf_tv_diff_num, mContext.getResources().getColor(getDIffNumColorId(dto.getDiffNum())));
    }

    /**
     * Text color for the diff: positive and negative values get their own colors, while null and 0
     * use the normal text color. It is applied in hand-work mode as well.
     */
    private int getDIffNumColorId(Integer diffNum) {
        if (diffNum != null) {
            if (diffNum > 0) {
                return R.color.postive_num;
            } else if (diffNum < 0) {
                return R.color.negative_num;
            }
        }
        return R.color.textClr;
    }
}

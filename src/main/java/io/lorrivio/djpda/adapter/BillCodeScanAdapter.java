/*
 * Binds scan results to rows and colors each by its state code. The row background uses the
 * success color only for state 2, and the message text color comes from getStateColorId.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillScanResult;

import java.util.List;

/***
 * 功    能：扫码结果适配器
 */
public class BillCodeScanAdapter extends BaseQuickAdapter<BillScanResult, BaseViewHolder> {

    private final Context mContext;

    public BillCodeScanAdapter(Context mContext, List<BillScanResult> datas) {
        super(R.layout.item_scan_enter_form, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, BillScanResult dto) {
        // States 1 and 3 both get the failure background; only the message text color tells them
        // apart.
        holder.setBackgroundRes(R.id.isef_ll_item, dto.getState() == 2 ? R.color.scan_bg_success : R.color.scan_bg_failure);
        holder.setText(R.id.isef_tv_code, StringUtil.getValueResult(dto.getCode(), "--"));
        // A count of 0 shows "--" instead of 0.
        holder.setText(R.id.isef_tv_num, dto.getNum() == 0 ? "--" : String.format("%s", dto.getNum()));
        holder.setText(R.id.isef_tv_color, StringUtil.getValueResult(dto.getColorName(), "--"));
        holder.setText(R.id.isef_tv_size, StringUtil.getValueResult(dto.getSizeName(), "--"));
        holder.setText(R.id.isef_tv_spu_code, StringUtil.getValueResult(dto.getSpuCode(), "--"));
        holder.setText(R.id.isef_tv_scan_mode, StringUtil.getValueResult(dto.getScanMode(), "--"));
        holder.setText(R.id.isef_tv_result_msg, StringUtil.getValueResult(dto.getResultMsg(), "--"));
        holder.setTextColor(R.id.isef_tv_result_msg, mContext.getResources().getColor(getStateColorId(dto.getState())));
    }

    // 3: 失败, 2: 成功, 1: 开始
    private int getStateColorId(int state) {
        // Any other state, such as 0, falls back to the normal text color.
        if (state == 3) {
            return R.color.state_failure;
        } else if (state == 2) {
            return R.color.state_success;
        } else if (state == 1) {
            return R.color.state_start;
        }
        return R.color.textClr;
    }
}

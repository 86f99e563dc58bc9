/*
 * Binds BillInfo rows to the bill list: check icon, bill code, pick and pack tags, sender,
 * receiver, remark, and a demand / bill / diff triple whose label depends on the page type passed
 * in. Missing text fields show "--".
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.text.Html;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillInfo;

import java.util.List;

/***
 * 功    能：单据展示列表
 */
public class BillAdapter extends BaseQuickAdapter<BillInfo, BaseViewHolder> {

    /**
     * Chooses the triple's label in getPageType; any value other than the two handled page types
     * gives an empty label.
     */
    private final String pageType;

    public BillAdapter(Context mContext, List<BillInfo> datas, String pageType) {
        super(R.layout.item_bill, datas);
        this.mContext = mContext;
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder holder, BillInfo info) {
        holder.setBackgroundRes(R.id.ib_iv_check_btn, info.isChecked() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        // Taps on the right-hand area go to the adapter's item-child click listener, not the row
        // click.
        holder.addOnClickListener(R.id.ib_right_area);
        holder.setText(R.id.ib_tv_bill_code, StringUtil.getValueResult(info.getBillCode(), "--"));
        holder.setGone(R.id.ib_tv_pick, info.isPicking());
        holder.setGone(R.id.ib_tv_pack, info.isPacking());
        holder.setText(R.id.ib_tv_top_store, String.format("发货方：%s", StringUtil.getValueResult(info.getSenderName(), "--")));
        holder.setText(R.id.ib_tv_btm_store, String.format("收货方：%s", StringUtil.getValueResult(info.getReceiverName(), "--")));
        String diffNumStr;
        String ibTvDemandNumStr = info.getDiffNum();
        // A diff that is blank, or that parses to zero or more, prints plain; a negative one is
        // wrapped in a red font tag. For example, demand 5, bill 2 and diff "-3" render as 5 / 2 /
        // -3 with -3 in red after Html.fromHtml.
        if (StringUtil.isNull(ibTvDemandNumStr) || Integer.parseInt(ibTvDemandNumStr) >= 0) {
            diffNumStr = "%s / %s / %s";
        } else {
            diffNumStr = "%s / %s / <font color=\"#E72520\">%s</font>";
        }
        holder.setText(R.id.ib_tv_datas_desc, getPageType());
        holder.setText(R.id.ib_tv_datas, Html.fromHtml(String.format(diffNumStr,
                StringUtil.getValueResult(info.getDemandNum(), "--"),
                StringUtil.getValueResult(info.getBillNum(), "--"),
                StringUtil.getValueResult(ibTvDemandNumStr, "--"))));
        holder.setText(R.id.ib_tv_remark, String.format("备注：%s", StringUtil.getValueResult(info.getBillRemark(), "--")));
    }

    private String getPageType() {
        switch (pageType) {
            case "page_type_in_stock":
                return "待入/入库/差异";
            case "page_type_out_stock":
                return "待出/出库/差异";
            default:
                return "";
        }
    }
}

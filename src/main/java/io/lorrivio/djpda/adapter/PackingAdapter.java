/*
 * Renders packing bills in item_bill rows: a check mark from isChecked, the bill code, the sender
 * and receiver, a pending / packed / difference triple and a remark, using "--" for any missing
 * value. Taps on the right-hand area reach the host through the base adapter's child-click
 * listener.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.text.Html;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.PackingInfo;

import java.util.List;

/**
 * 类描述：组箱Adapter
 */
public class PackingAdapter extends BaseQuickAdapter<PackingInfo, BaseViewHolder> {

    public PackingAdapter(Context mContext, List<PackingInfo> datas) {
        super(R.layout.item_bill, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackingInfo item) {
        holder.setBackgroundRes(R.id.ib_iv_check_btn, item.isChecked() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        // Registering this view as a child-click target is what lets a host
        // OnItemChildClickListener receive the tap together with the row position.
        holder.addOnClickListener(R.id.ib_right_area);
        holder.setText(R.id.ib_tv_bill_code, StringUtil.getValueResult(item.getBillCode(), "--"));
        holder.setText(R.id.ib_tv_top_store, String.format("发货方：%s", StringUtil.getValueResult(item.getOrigStorageName(), "--")));
        // The receiver is the target channel name when the target storage id is empty according to
        // StringUtil.isNull; otherwise it is the target storage name.
        holder.setText(R.id.ib_tv_btm_store, String.format("收货方：%s", StringUtil.getValueResult(StringUtil.isNull(item.getTargetStorageId()) ? item.getTargetChannelName() : item.getTargetStorageName(), "--")));
        String diffNum = item.getDiffNum();
        String valueFormat = "%s / %s / %s";
        // Only a non-empty difference that parses below zero switches the third slot to red HTML:
        // "-3" gives red, while "0" or "2" stay plain. The value must be an integer string,
        // because Integer.parseInt is applied to it.
        if (!StringUtil.isNull(diffNum)) {
            if (Integer.parseInt(diffNum) < 0)
                valueFormat = "%s / %s / <font color=\"#E72520\">%s</font>";
        }
        holder.setText(R.id.ib_tv_datas_desc, "待装/装箱/差异");
        // String.format fills the values in first and Html.fromHtml then turns the font tag into a
        // colored span. For example, 10, 7 and -3 render as "10 / 7 / -3" with -3 in red.
        holder.setText(R.id.ib_tv_datas, Html.fromHtml(String.format(valueFormat, StringUtil.getValueResult(item.getBillNum(), "--"),
                StringUtil.getValueResult(item.getPackingNum(), "--"),
                StringUtil.getValueResult(diffNum, "--"))));
        holder.setText(R.id.ib_tv_remark, String.format("备注：%s", StringUtil.getValueResult(item.getBillRemark(), "--")));
    }
}

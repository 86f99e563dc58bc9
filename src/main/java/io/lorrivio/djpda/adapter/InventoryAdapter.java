/*
 * Shows count bills with a check mark, bill code, date, storage and comments. Each row also has a
 * "paper / counted / difference" line, where a negative difference is painted red through HTML.
 * Taps on the right-hand area reach the host's child-click listener.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.text.Html;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.InventoryInfo;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<InventoryInfo, BaseViewHolder> {

    public InventoryAdapter(Context context, List<InventoryInfo> data) {
        super(R.layout.item_inventory, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryInfo item) {
        helper.setBackgroundRes(R.id.ii_iv_check_btn, item.isChecked() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        // Registered so the host's OnItemChildClickListener receives taps on this area, apart from
        // a tap on the whole row.
        helper.addOnClickListener(R.id.ii_right_area);

        helper.setText(R.id.ii_tv_bill_code, StringUtil.getValueResult(item.getBillCode(), "--"));
        helper.setText(R.id.ii_tv_bill_date, StringUtil.getValueResult(item.getBillDate(), "--"));
        helper.setText(R.id.ii_tv_store, StringUtil.getValueResult(item.getStorageName(), "--"));
        // The sign of the difference picks the template, so diffNum must parse as an integer when
        // present, or parseInt throws. For example, 10, 8 and "-2" give "10 / 8 / -2" with -2 in
        // red.
        String diffNum = item.getDiffNum();
        //如果是负数显示红色
        String dataNum = String.format(!StringUtil.isNull(diffNum) && Integer.parseInt(diffNum) < 0 ? "%s / %s / <font color=\"#E72520\">%s</font>" : "%s / %s / %s",
                StringUtil.getValueResult(item.getPaperNum(), "--"),
                StringUtil.getValueResult(item.getBillNum(), "--"),
                StringUtil.getValueResult(diffNum, "--"));
        // Html.fromHtml renders the font tag; values without it pass through as plain text.
        helper.setText(R.id.ii_tv_datas,  Html.fromHtml(dataNum));
        helper.setText(R.id.ii_tv_remark, String.format("备注：%s", StringUtil.getValueResult(item.getComments(), "--")));

    }
}

/*
 * Binds each BillKVInfo to one row of two text views. It passes the key and the value through
 * StringUtil.getValueResult, with "--" as the second argument.
 */
package io.lorrivio.djpda.view.dialog.billInfo;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillKVInfo;

import java.util.List;

public class BillInfoDialogAdapter extends BaseQuickAdapter<BillKVInfo, BaseViewHolder> {
    /**
     * The dialog passes in its own list, and later changes to that list are shown after
     * notifyDataSetChanged.
     */
    public BillInfoDialogAdapter(Context mContext, List<BillKVInfo> dataList) {
        super(R.layout.item_bill_kv_info, dataList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillKVInfo item) {
        helper.setText(R.id.ibki_tv_key, StringUtil.getValueResult(item.getKey(), "--"));
        helper.setText(R.id.ibki_tv_value, StringUtil.getValueResult(item.getValue(), "--"));
    }

}

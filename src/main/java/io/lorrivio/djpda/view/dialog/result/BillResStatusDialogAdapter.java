/*
 * Binds one BillHandleResult per row: the bill code, or "--" when there is none, plus a status
 * text and a status color chosen from the status code. Codes 1, 2 and 3 mean in progress, success
 * and failure. Any other code falls back to "--" and the default text color. While a row is in
 * progress it shows a loading bar instead of its status text.
 */
package io.lorrivio.djpda.view.dialog.result;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.utils.TextMatcher;

import java.util.List;

public class BillResStatusDialogAdapter extends BaseQuickAdapter<BillHandleResult, BaseViewHolder> {

    public BillResStatusDialogAdapter(Context mContext, List<BillHandleResult> data) {
        super(R.layout.item_bill_result_status, data);
        // mContext is inherited from BaseQuickAdapter and is set here because convert reads colors
        // through it.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillHandleResult item) {
        helper.setText(R.id.ibrs_tv_code, StringUtil.getValueResult(item.getBillCode(), "--"));
        helper.setText(R.id.ibrs_tv_status, StringUtil.getValueResult(getBillStateMsg(item.getStatus(), item.getResultMsg()), "--"));
        // The status text shows unless the status is 1; the loading bar shows only when it is 1.
        helper.setGone(R.id.ibrs_tv_status, item.getStatus() != 1);
        helper.setGone(R.id.ibrs_pb_loading, item.getStatus() == 1);

        //订单状态颜色
        helper.setTextColor(R.id.ibrs_tv_status, mContext.getResources().getColor(getBillStateColorId(item.getStatus())));
    }

    /**
     * 获取单据状态文案
     */
    private String getBillStateMsg(int status, String resultMsg) {
        // Unknown status codes keep this "--" text.
        String res = "--";
        switch (status) {
            case 1:
                res = "正在处理中...";
                break;
            case 2:
                res = "成功";
                break;
            case 3:
                // The server message is shown only if it contains Chinese characters; for example
                // "Error 500" falls back to "失败".
                res = TextMatcher.isContainChinese(resultMsg) ? resultMsg : "失败";
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * 获取单据状态文字颜色
     */
    private int getBillStateColorId(int status) {
        // Unknown status codes keep the default text color.
        int res = R.color.textClr;
        switch (status) {
            case 1://处理中
                res = R.color.state_start;
                break;
            case 2://成功
                res = R.color.state_success;
                break;
            case 3://失败
                res = R.color.state_failure;
                break;
            default:
                break;
        }
        return res;
    }
}

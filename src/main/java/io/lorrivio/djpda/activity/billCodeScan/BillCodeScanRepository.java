/*
 * Forwards a scan to TaskApi.scanBillCode, but only for the out-stock, in-stock, inventory and
 * packing page types. For any other page type nothing is sent, so the listener never gets a
 * callback for that task id.
 */
package io.lorrivio.djpda.activity.billCodeScan;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class BillCodeScanRepository extends MBaseRepository {
    /**
     * 提交扫码
     *
     * @param params   请求参数
     * @param listener 回调
     * @param taskId   任务id
     */
    public void scanBillCode(Context context, String pageType, HashMap<String, Object> params, RequestListener listener, final int taskId) {
        if (TextUtils.equals(pageType, "page_type_out_stock") || TextUtils.equals(pageType, "page_type_in_stock")
                || TextUtils.equals(pageType, "page_type_inventory") || TextUtils.equals(pageType, "page_type_packing")) {
            TaskApi.scanBillCode(context, params, listener, taskId);
        }
    }
}

/*
 * Forwards the bill list, submit and cancel requests to TaskApi, passing on the caller's listener
 * and request tag so each response reaches whoever issued the request.
 */
package io.lorrivio.djpda.activity.inStock;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

/**
 * 入库单repo
 *
 */
public class InStockRepository extends MBaseRepository {

    public void getBillList(Context context, RequestListener listener, int requestTag, HashMap<String, Object> params) {
        TaskApi.getBillList(context, params, listener, requestTag);
    }

    /**
     * Only the bill id from the result row is sent, and the boolean argument is always false, here
     * and in cancel.
     */
    public void submit(Context context, BillHandleResult billInfo, RequestListener listener, int requestTag) {
        TaskApi.billSubmit(context, billInfo.getBillId(), false, listener, requestTag);
    }

    public void cancel(Context context, BillHandleResult billInfo, RequestListener listener, int requestTag) {
        TaskApi.billCancel(context, billInfo.getBillId(), false, listener, requestTag);
    }

}

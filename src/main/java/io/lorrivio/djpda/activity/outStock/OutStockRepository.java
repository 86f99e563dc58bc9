package io.lorrivio.djpda.activity.outStock;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

/**
 * 出库数据层
 */
public class OutStockRepository extends MBaseRepository {

    //获取单据列表
    public void getBillList(Context context, RequestListener requestListener, int requestTag, HashMap<String, Object> params) {
        // The query map is built by the caller and passed to TaskApi as given.
        TaskApi.getBillList(context, params, requestListener, requestTag);
    }

    //出库单提交
    public void submit(Context context, BillHandleResult billInfo, RequestListener requestListener, int requestTag) {
        // Submit, cancel, pack and pick here all pass false as the third TaskApi argument. The detail
        // repository passes true for the same calls, and that flag is the only difference.
        TaskApi.billSubmit(context, billInfo.getBillId(), false, requestListener, requestTag);
    }

    //出库单作废
    public void cancel(Context context, BillHandleResult billInfo, RequestListener requestListener, int requestTag) {
        TaskApi.billCancel(context, billInfo.getBillId(), false, requestListener, requestTag);
    }

    //出库打包
    public void pack(Context context, BillHandleResult billInfo, RequestListener requestListener, int requestTag) {
        TaskApi.billPack(context, billInfo.getBillId(), false, requestListener, requestTag);
    }

    //出库拣货
    public void pick(Context context, BillHandleResult billInfo, RequestListener requestListener, int requestTag) {
        TaskApi.billPick(context, billInfo.getBillId(), false, requestListener, requestTag);
    }
}

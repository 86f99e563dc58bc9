/*
 * Forwards outbound-bill detail requests to TaskApi, passing the caller's listener and tag through
 * unchanged. Submit, cancel, pack and pick send true as the third argument to TaskApi. scanByCode
 * is the only method that builds its own request map. The others pass ids, maps or JSON strings
 * straight through.
 */
package io.lorrivio.djpda.activity.outStock.detail;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

/**
 * 出库详情数据仓库
 */
public class OutStockDetailRepository extends MBaseRepository {

    //获取单据详情
    public void getBillById(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.getBillById(context, billId, requestListener, requestTag);
    }

    //获取单据商品详情列表
    public void getBillItemList(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.getBillItemList(context, billId, requestListener, requestTag);
    }


    //出库单提交
    public void submit(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.billSubmit(context, billId, true, requestListener, requestTag);
    }

    //出库单作废
    public void cancel(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.billCancel(context, billId, true, requestListener, requestTag);
    }

    //出库打包
    public void pack(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.billPack(context, billId, true, requestListener, requestTag);
    }

    //出库拣货
    public void pick(Context context, String billId, RequestListener requestListener, int requestTag) {
        TaskApi.billPick(context, billId, true, requestListener, requestTag);
    }

    //获取单据自定义字段
    public void getBillCustomFields(Context context, HashMap<String, Object> params, RequestListener requestListener, int requestTag) {
        // The params map is forwarded exactly as the caller built it. No keys are added here.
        TaskApi.getBillCustomFields(context, params, requestListener, requestTag);
    }

    //扫码提交：按出库单(20)加入num件
    public void scanByCode(Context context, String scanResult, String billId, int num, RequestListener requestListener, int requestTag) {
        // A new map is built on each call, so values from one scan never carry over to the next.
        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", billId);
        // The bill type is fixed at 20 whatever billId is passed.
        params.put("billType", 20);
        params.put("code", scanResult);
        // add is always true, so num is sent as a quantity to add. For example, scanning code X
        // with num 3 sends billId, 20, X, true and 3.
        params.put("add", true);
        params.put("num", num);
        TaskApi.scanBillCode(context, params, requestListener, requestTag);
    }

    //检查单据，是否允许生成下一单
    public void getEnableContinueOut(Context context, String billId, String extJsonStr, RequestListener requestListener, int requestTag) {
        // extJsonStr is sent as given, here and in createNextBill.
        TaskApi.getEnableContinueOut(context, billId, extJsonStr, requestListener, requestTag);
    }

    //生成下一单
    public void createNextBill(Context context, String billId, String extJsonStr, RequestListener requestListener, int requestTag) {
        TaskApi.createNextBill(context, billId, extJsonStr, requestListener, requestTag);
    }
}

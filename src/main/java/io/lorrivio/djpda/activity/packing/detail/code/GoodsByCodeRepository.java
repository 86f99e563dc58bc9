/*
 * Passes each packing-box call straight to TaskApi, keeping the caller's listener and task id, so
 * responses return to the caller's onTaskFinished or onTaskError keyed by that id. It holds no
 * state and does not change any arguments.
 */
package io.lorrivio.djpda.activity.packing.detail.code;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class GoodsByCodeRepository extends MBaseRepository {

    public void getPackingBoxCodes(Context context, String billId, RequestListener requestListener, int taskId) {
        TaskApi.getPackingBoxCodes(context, billId, requestListener, taskId);
    }

    public void getPackingBoxGoods(Context context, String billId, String boxId, RequestListener requestListener, int taskId) {
        // The goods query always passes false for TaskApi's extra flag.
        TaskApi.getPackingBoxGoods(context, billId, boxId, false, requestListener, taskId);
    }

    public void removePackingBoxCode(Context context, HashMap<String, Object> map, RequestListener requestListener, int taskId) {
        TaskApi.removePackingBoxCode(context, map, requestListener, taskId);
    }

    public void updateSkuNum(Context context, String billId, String boxId, String skuItems, RequestListener requestListener, int taskId) {
        TaskApi.updatePackingBoxSkuNum(context, billId, boxId, skuItems, requestListener, taskId);
    }

    public void removeSku(Context context, String billId, String boxId, String skuId, RequestListener requestListener, int taskId) {
        TaskApi.removePackingBoxSku(context, billId, boxId, skuId, requestListener, taskId);
    }
}

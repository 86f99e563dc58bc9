/*
 * Forwards each inventory request to TaskApi with its arguments unchanged. It also passes through
 * the listener and task number so the view model can tell the replies apart. It holds no state.
 */
package io.lorrivio.djpda.activity.inventory.detail.code;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class GoodsByCodeRepository extends MBaseRepository {
    /**
     * taskType travels with the request and comes back with its reply, so one listener can serve
     * several calls.
     */
    public void getInventoryCodeList(Context context, String billId, RequestListener requestListener, int taskType) {
        TaskApi.getInventoryCodes(context, billId, requestListener, taskType);
    }

    public void getInventoryGoodsList(Context context, String billId, String takingCode, RequestListener requestListener, int taskType) {
        TaskApi.getInventoryGoods(context, billId, takingCode, requestListener, taskType);
    }

    /**
     * The map goes out exactly as the caller built it; no keys are added here.
     */
    public void removeInventoryCode(Context context, HashMap<String, Object> map, RequestListener requestListener, int taskType) {
        TaskApi.removeInventoryCode(context, map, requestListener, taskType);
    }

    /**
     * Takes the same bill, taking code and SKU arguments as removeSku, differing only in the
     * TaskApi call it makes.
     */
    public void updateSkuNum(Context context, String billId, String takingCode, String skuCode, RequestListener requestListener, int taskType) {
        TaskApi.updateInventorySkuNum(context, billId, takingCode, skuCode, requestListener, taskType);
    }

    public void removeSku(Context context, String billId, String takingCode, String skuCode, RequestListener requestListener, int taskType) {
        TaskApi.removeInventorySku(context, billId, takingCode, skuCode, requestListener, taskType);
    }
}

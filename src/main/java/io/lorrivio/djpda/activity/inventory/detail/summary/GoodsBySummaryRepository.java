/*
 * Sends the bill-summary goods request to TaskApi, passing through the listener and task number so
 * the view model can match the reply.
 */
package io.lorrivio.djpda.activity.inventory.detail.summary;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

public class GoodsBySummaryRepository extends MBaseRepository {
    public void getInventoryGoodsList(Context context, String billId, RequestListener requestListener, int taskType) {
        TaskApi.getInventorySumGoods(context, billId, requestListener, taskType);
    }
}

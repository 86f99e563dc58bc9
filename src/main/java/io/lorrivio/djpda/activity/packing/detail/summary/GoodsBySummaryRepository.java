/*
 * Forwards the bill id to TaskApi.getPackingBoxGoods with fixed extra arguments, passing the
 * caller's listener and request order through unchanged.
 */
package io.lorrivio.djpda.activity.packing.detail.summary;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

public class GoodsBySummaryRepository extends MBaseRepository {

    public void getPackingBoxGoodsList(Context context, String billId, RequestListener requestListener, int requestOrder) {
        TaskApi.getPackingBoxGoods(context, billId, "", true, requestListener, requestOrder);
    }

}

/*
 * Forwards each packing bill request to TaskApi unchanged, passing the caller's listener and
 * request tag so the response returns to that listener under the same tag. Holds no state.
 */
package io.lorrivio.djpda.activity.packing.detail;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class PackingDetailRepository extends MBaseRepository {

    public void getPackingInfo(Context context, String billId, RequestListener listener, int requestTag) {
        TaskApi.getPackingInfo(context, billId, listener, requestTag);
    }

    /**
     * autoId is the bill id; the view model passes billId here.
     */
    public void submit(Context context, String autoId, RequestListener listener, int requestTag) {
        TaskApi.packingComplete(context, autoId, listener, requestTag);
    }

    public void cancel(Context context, String autoId, RequestListener listener, int requestTag) {
        TaskApi.packingInvalid(context, autoId, listener, requestTag);
    }

    public void addBox(Context context, HashMap<String, Object> params, RequestListener listener, int requestTag) {
        TaskApi.addPackingBox(context, params, listener, requestTag);
    }
}

/*
 * Forwards packing requests to TaskApi. The page query passes on the caller's parameter map, while
 * submit and cancel send only the bill id from the BillHandleResult. Each call hands over the
 * listener and request code it received, so the responses go back to the caller.
 */
package io.lorrivio.djpda.activity.packing;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

public class PackingRepository extends MBaseRepository {

    public void getPackingPage(Context context, RequestListener listener, int what, HashMap<String,Object> params) {
        TaskApi.getPackingPage(context,params, listener,what);
    }

    public void submit(Context context, BillHandleResult dto, RequestListener listener,int what) {
        TaskApi.packingComplete(context,dto.getBillId(), listener,what);
    }

    public void cancel(Context context, BillHandleResult dto, RequestListener listener,int what) {
        TaskApi.packingInvalid(context,dto.getBillId(), listener,what);
    }
}

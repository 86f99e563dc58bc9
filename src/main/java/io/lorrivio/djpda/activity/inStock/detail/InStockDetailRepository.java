/*
 * Thin data layer for the in-stock bill detail screen. Each method forwards to one TaskApi call
 * with the caller's listener and tag, so every reply lands in that listener and this class keeps
 * no state. Only scanByCode builds its own request parameters.
 */
package io.lorrivio.djpda.activity.inStock.detail;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class InStockDetailRepository extends MBaseRepository {

    /**
     * Header and goods items are fetched by separate calls; the detail view model issues both at
     * once with different tags.
     */
    public void getBillById(Context context, String id, RequestListener listener, int what) {
        TaskApi.getBillById(context, id, listener, what);
    }

    public void getBillItemList(Context context, String id, RequestListener listener, int what) {
        TaskApi.getBillItemList(context, id, listener, what);
    }

    public void submit(Context context, String id, RequestListener listener, int what) {
        // Submit and cancel both pass true as the flag to TaskApi.
        TaskApi.billSubmit(context, id, true, listener, what);
    }

    public void cancel(Context context, String id, RequestListener listener, int what) {
        TaskApi.billCancel(context, id, true, listener, what);

    }

    /**
     * The params map is forwarded as given; the caller decides its contents.
     */
    public void getBillCustomFields(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.getBillCustomFields(context, params, listener, what);
    }

    public void scanByCode(Context context, String id, String code, int num, RequestListener listener, int what) {
        // Adds num of the code to the in-stock bill (type 30), as the scan screen does.
        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", id);
        params.put("billType", 30);
        params.put("code", code);
        params.put("add", true);
        params.put("num", num);
        // The map is built fresh on each call, so no scan parameters carry over between scans.
        TaskApi.scanBillCode(context, params, listener, what);
    }
}

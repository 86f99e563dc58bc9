/*
 * Thin layer that forwards each inventory-detail request to the matching TaskApi call. The
 * listener and the what code are passed through unchanged so the listener can tell which request
 * answered. It keeps no state.
 */
package io.lorrivio.djpda.activity.inventory.detail;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

/**
 * Describe: 盘点单-详情
 */
public class InventoryDetailRepository extends MBaseRepository {

    /**
     * 获取盘点单
     */
    public void getInventoryInfo(Context context, String billId, RequestListener requestListener, int what) {
        // what is chosen by the caller; the view model uses 0 for this request.
        TaskApi.getInventoryHeader(context, billId, requestListener, what);
    }

    /**
     * 提交
     */
    public void submit(Context context, String billId, RequestListener requestListener, int what) {
        TaskApi.inventoryComplete(context, billId, requestListener, what);
    }

    /**
     * 作废
     */
    public void cancel(Context context, String billId, RequestListener requestListener, int what) {
        TaskApi.inventoryCancel(context, billId, requestListener, what);
    }
    /**
     * 添加盘点号
     */
    public void addInventoryCode(Context context, HashMap<String, Object> params, RequestListener requestListener, int what){
        TaskApi.addInventoryCode(context, params, requestListener, what);
    }
}

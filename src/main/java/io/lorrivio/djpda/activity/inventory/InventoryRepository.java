/*
 * Forwards inventory page, complete and cancel requests to TaskApi; responses go to the given
 * listener under the given tag.
 */
package io.lorrivio.djpda.activity.inventory;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

public class InventoryRepository extends MBaseRepository {
    public void getInventoryPage(Context context, RequestListener RequestListener, int whatTag, HashMap<String, Object> params) {
        TaskApi.getInventoryPage(context, params, RequestListener, whatTag);
    }

    /**
     * Only the bill id of dto is sent; its status and message fields are not used here.
     */
    public void submit(Context context, BillHandleResult dto, RequestListener RequestListener, int whatTag) {
        TaskApi.inventoryComplete(context, dto.getBillId(), RequestListener, whatTag);
    }

    public void cancel(Context context, BillHandleResult dto, RequestListener RequestListener, int whatTag) {
        TaskApi.inventoryCancel(context, dto.getBillId(), RequestListener, whatTag);
    }
}

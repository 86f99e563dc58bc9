/*
 * Forwards each request of the bill edit screen to the matching TaskApi call, passing through the
 * context, the parameters, the listener that gets the response and the integer task id the
 * listener uses to tell responses apart. Only getSaleTaxRate adds logic, choosing between two
 * endpoints. Some methods reach a TaskApi call under another name, such as getStrategyType calling
 * getTacticsTypeList and getStrategy calling getPriceTactics.
 */
package io.lorrivio.djpda.activity.outStock.edit;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class OutStockEditRepository extends MBaseRepository {
    public void getAddress(Context context, HashMap<String, Object> params, RequestListener requestListener, int taskId) {
        TaskApi.getAddress(context, params, requestListener, taskId);
    }

    public void getBillById(Context context, String billId, RequestListener requestListener, int taskId) {
        TaskApi.getBillById(context, billId, requestListener, taskId);
    }

    /**
     * Calls TaskApi.getTacticsTypeList, so a search for getStrategyType in TaskApi finds nothing.
     */
    public void getStrategyType(Context context, HashMap<String, Object> params, RequestListener requestListener, int taskId) {
        TaskApi.getTacticsTypeList(context, params, requestListener, taskId);
    }

    /**
     * True picks the purchase tax-rate call and false the sale one. Both answer the same listener
     * under the same taskId, so the response does not show which endpoint served it.
     */
    public void getSaleTaxRate(Context context, boolean isPurchase, RequestListener requestListener, int taskId) {
        if (isPurchase) {
            TaskApi.getPurchaseTaxRate(context, requestListener, taskId);
        } else {
            TaskApi.getSaleTaxRate(context, requestListener, taskId);
        }
    }


    public void getRequiredFields(Context context, String billType, RequestListener requestListener, int taskId) {
        TaskApi.getRequiredFields(context, billType, requestListener, taskId);
    }

    public void getBillCustomFields(Context context, HashMap<String, Object> params, RequestListener requestListener, int taskId) {

        TaskApi.getBillCustomFields(context, params, requestListener, taskId);
    }

    public void billSave(Context context, HashMap<String, Object> params, RequestListener requestListener, int taskId) {

        TaskApi.billSave(context, params, requestListener, taskId);
    }

    /**
     * Calls TaskApi.getPriceTactics; the view model reads its reply as a paginated list of price
     * tactics.
     */
    public void getStrategy(Context context, HashMap<String, Object> params, RequestListener requestListener, int taskId) {
        TaskApi.getPriceTactics(context, params, requestListener, taskId);
    }
}

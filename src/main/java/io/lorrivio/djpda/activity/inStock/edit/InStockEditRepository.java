/*
 * Data layer for the in-stock bill edit screen. Every method forwards to one TaskApi call with the
 * caller's listener and request tag, so replies reach that listener and this class holds no state.
 * Some method names differ from the TaskApi calls they make.
 */
package io.lorrivio.djpda.activity.inStock.edit;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

import java.util.HashMap;

public class InStockEditRepository extends MBaseRepository {

    public void getAddress(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.getAddress(context, params, listener, what);
    }

    public void getBillById(Context context, String id, RequestListener listener, int what) {
        TaskApi.getBillById(context, id, listener, what);
    }


    /**
     * Uses getTacticsTypeList; the edit view model reads the reply as a list of StrategyTypeDto.
     */
    public void getStrategyType(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.getTacticsTypeList(context, params, listener, what);
    }


    /**
     * Calls getPurchaseTaxRate; the edit view model reads the reply as a single Double rate.
     */
    public void getSaleTaxRate(Context context, RequestListener listener, int what) {
        TaskApi.getPurchaseTaxRate(context, listener, what);
    }

    public void getBillCustomFields(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.getBillCustomFields(context, params, listener, what);
    }

    /**
     * The edit view model reads the reply as the saved BillInfo and posts it.
     */
    public void billSave(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.billSave(context, params, listener, what);
    }

    /**
     * Passes its params unchanged to getPriceTactics.
     */
    public void getStrategy(Context context, HashMap<String, Object> params, RequestListener listener, int what) {
        TaskApi.getPriceTactics(context, params, listener, what);
    }

}

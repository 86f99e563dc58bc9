/*
 * Passes requests from the view model to TaskApi. Each method forwards its context, listener and
 * request id unchanged. Only fixed values are added: null as scanBoxGoods' extra argument, and 2
 * as the type passed to addPrintNum.
 */
package io.lorrivio.djpda.activity.boxPack;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

public class BoxPackRepository extends MBaseRepository {

    public void requestCodeConfig(Context context, RequestListener listener, int requestWhat) {
        TaskApi.getCodeConfig(context, listener, requestWhat);
    }

    public void requestBoxGoods(Context context, String goodsCode, int codeType, boolean isBoxCode, RequestListener listener, int requestWhat) {
        TaskApi.scanBoxGoods(context, goodsCode, codeType, isBoxCode, null, listener, requestWhat);
    }

    public void packBoxGoods(Context context, String remark, RequestListener listener, int requestWhat) {
        TaskApi.packBox(context, remark, listener, requestWhat);
    }

    public void addPrintNum(Context context, String printCode, RequestListener listener, int requestWhat) {
        TaskApi.addPrintNum(context, printCode, 2, listener, requestWhat);
    }
}

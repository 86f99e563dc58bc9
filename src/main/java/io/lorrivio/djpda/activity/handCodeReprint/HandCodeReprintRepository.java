/*
 * Forwards each hand-code call to the matching TaskApi method, passing the context, the listener
 * and the integer tag through unchanged.
 */
package io.lorrivio.djpda.activity.handCodeReprint;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.client.TaskApi;

public class HandCodeReprintRepository {
    /**
     * 根据一手码查询包数据
     *
     * @param context    Context上下文
     * @param handCodeId 一手码
     */
    public void getPack(Context context, String handCodeId, RequestListener handler, int type) {
        TaskApi.getPack(context, handCodeId, handler, type);
    }

    /**
     * 补打打印 追加打印次数
     */
    public void addPrintNum(Context context, String skuHandCode, RequestListener handler, int type) {
        // The count argument is fixed at 1, so each successful send adds exactly one print.
        TaskApi.addPrintNum(context, skuHandCode, 1, handler, type);
    }

    /**
     * 获取打印模板类型
     *
     * @param context       Context上下文
     */
    public void getHandCodePrintTemplate(Context context, RequestListener requestLister, int varType) {
        TaskApi.getHandCodePrintTemplate(context, requestLister, varType);
    }

    /**
     * 默认打印模板设置
     *
     * @param context       Context上下文
     * @param value         模板类型
     */
    public void setHandCodePrintTemplate(Context context, int value, RequestListener requestLister, int varType) {
        TaskApi.setHandCodePrintTemplate(context, value, requestLister, varType);
    }
}

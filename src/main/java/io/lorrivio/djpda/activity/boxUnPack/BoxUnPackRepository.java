/*
 * Forwards each box unpack request to TaskApi, one method per call, passing the listener and
 * request code through unchanged. The reply therefore returns to the caller's onTaskFinished or
 * onTaskError under the same code.
 */
package io.lorrivio.djpda.activity.boxUnPack;

import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;

public class BoxUnPackRepository extends MBaseRepository {
    /**
     * 通过条码查询盒号中绑定的商品
     */
    public void requestPackedBoxGoods(Context context, String code, RequestListener listener, int what) {
        TaskApi.getBoxPackGoods(context, code, listener, what);
    }

    /**
     * 根据商品条码查询商品信息
     */
    public void requestBoxGoods(Context context, String goodsCode, int boxId, boolean isDelete, String packBoxCode, RequestListener listener, int what) {
        // The isDelete flag and the original box code go straight to the scan call.
        TaskApi.scanBoxGoods(context, goodsCode, boxId, isDelete, packBoxCode, listener, what);
    }

    /**
     * 开盒
     */
    public void unPackBoxGoods(Context context, String boxUnPackInfo, boolean isAdmin, RequestListener listener, int what) {
        TaskApi.unPackBox(context, boxUnPackInfo, isAdmin, listener, what);
    }

    /**
     * 增加打印次数
     */
    public void addPrintNum(Context context, String boxCode, RequestListener listener, int what) {
        // The print type is fixed at 2 here, so callers pass only the box code.
        TaskApi.addPrintNum(context, boxCode, 2, listener, what);
    }
}

package io.lorrivio.djpda.view.pageListView;

import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Callbacks PageListView uses to fetch a page and report how the request ended.
 */
public interface PageStateChangedListener {
    /**
     * 请求数据
     *
     * @param listener 请求结果的回调
     */
    void onRequest(RequestListener listener, int what, int pageNum, int pageSize);

    /**
     * 当接收到数据时
     *
     * @param result 结果数据
     */
    void onSuccess(int what, Response<String> result, int pageNum);

    /**
     * 当请求失败时
     *
     * @param error 错误信息
     */
    void onFailure(int what, Response<String> error);

    /**
     * 当会话过期或其他原因需要重新登陆时
     *
     * @param error 错误信息
     */
    void onKickOut(Response<String> error, String message);


}

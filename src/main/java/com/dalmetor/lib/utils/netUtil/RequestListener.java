/*
 * Receives each IRequest outcome on the main thread: what is the request code given to post or
 * get, and response holds the HTTP status and the raw body text.
 */
package com.dalmetor.lib.utils.netUtil;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

/**
 * 请求结果回调，在主线程调用；what为发起请求时的请求码
 */

public interface RequestListener<T> {

    /**
     * HTTP 200且报文resultCode为成功码时调用
     */
    void onTaskFinished(int what, Response<T> response);

    /**
     * 其余情况(HTTP错误、业务错误码、网络异常)调用，response.get()为返回报文
     */
    void onTaskError(int what, Response<T> response);

    void onTaskError(String kind, String type, Map<String, List<String>> params, Response<T> response);
}

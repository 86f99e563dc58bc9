/*
 * Parameters are kept in insertion order and URL-encoded as UTF-8: into the query string for GET,
 * into the body for POST. Requests run on a shared cached pool of daemon threads. An IOException
 * becomes a Response with status -1 and a synthetic ResultDto body, so listeners always receive a
 * response whose body is text.
 */
package com.dalmetor.lib.utils.netUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.ConstantEnv;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.LoadingAnimationUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：IRequest.post/get(host, 接口路径, 请求码)建立请求，链式设置参数与加载框后execute。
 * 请求地址为ConstantEnv.BASEPATH + 接口路径，appkey放在请求头"appkey"中；
 * 请求在工作线程执行，结果回到主线程：HTTP 200且resultCode为"00000"时onTaskFinished，否则onTaskError
 */

public abstract class IRequest<R extends IRequest<R>> {
    /**
     * 服务端的成功结果码
     */
    private static final String SUCCESS_CODE = "00000";
    /**
     * A cached pool creates threads as needed and reuses idle ones, so requests do not queue
     * behind each other; daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "IRequest");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * All dialog and listener work is posted here, so it runs on the UI thread whichever thread
     * calls execute.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Context host;
    private final String path;
    private final int requestCode;
    private final String method;
    /**
     * Insertion order sets the order on the wire; putting a key again replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> parames = new LinkedHashMap<>();
    private boolean loading;
    private String dialogInfo = "加载中...";

    IRequest(Context host, String path, int requestCode, String method) {
        this.host = host;
        this.path = path;
        this.requestCode = requestCode;
        this.method = method;
    }

    public static PostRequest post(Context host, String path, int requestCode) {
        return new PostRequest(host, path, requestCode);
    }

    public static GetRequest get(Context host, String path, int requestCode) {
        return new GetRequest(host, path, requestCode);
    }

    /**
     * Each subclass binds R to itself (GetRequest extends IRequest<GetRequest>), so the cast holds
     * and chained calls keep the subclass type.
     */
    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * 添加参数，null按空串发送
     */
    public R params(String key, Object value) {
        // E.g. params("id", null) sends "id=".
        parames.put(key, value == null ? "" : String.valueOf(value));
        return self();
    }

    /**
     * 添加map中的参数，跳过null和空串
     */
    public R setNotNullParames(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // E.g. {a=null, b="", c=0} adds only c=0; any value whose text is empty is skipped.
            if (entry.getValue() != null && !String.valueOf(entry.getValue()).isEmpty()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    /**
     * 添加map中的全部参数，空值也发送
     */
    public R setIncludeEmptyParames(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return self();
    }

    /**
     * 请求期间是否显示加载框
     */
    public R loading(boolean loading) {
        this.loading = loading;
        return self();
    }

    /**
     * 加载框的提示文字
     */
    public R dialogInfo(String dialogInfo) {
        this.dialogInfo = dialogInfo;
        return self();
    }

    /**
     * 发起请求
     *
     * @param appkey 登录后的appkey，为空时不发送
     */
    public void execute(RequestListener<String> listener, String appkey) {
        // Hiding is also tied to this flag, so a request without loading never closes a dialog
        // that another request showed.
        final boolean showLoading = loading && host instanceof Activity;
        if (showLoading) {
            // 只在未结束的Activity上显示(由LoadingAnimationUtil判断)
            MAIN_HANDLER.post(() -> LoadingAnimationUtil.showLoaingDialog(host, false, dialogInfo));
        }
        // The show is posted before the worker starts, so the main thread runs it before the
        // result post that hides the dialog.
        EXECUTOR.execute(() -> {
            Response<String> response = request(appkey);
            // Status -1 from a network failure fails the first test; a body that is not a
            // ResultDto gives a null code and fails the second.
            boolean success = response.responseCode() == HttpURLConnection.HTTP_OK
                    && SUCCESS_CODE.equals(resultCode(response.get()));
            MAIN_HANDLER.post(() -> {
                if (showLoading) {
                    LoadingAnimationUtil.hideLoadingDialoge();
                }
                // With no listener, the dialog is still hidden and the result is dropped.
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onTaskFinished(requestCode, response);
                } else {
                    listener.onTaskError(requestCode, response);
                }
            });
        });
    }

    /**
     * 执行HTTP请求；网络异常时返回状态-1，报文为带错误码和信息的ResultDto
     */
    private Response<String> request(String appkey) {
        HttpURLConnection conn = null;
        try {
            String query = encodeParames();
            String url = ConstantEnv.BASEPATH + path;
            // Only GET carries the query in the URL, e.g. path "list?x=1" with p=2 becomes
            // "list?x=1&p=2"; POST writes it to the body below.
            if ("GET".equals(method) && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // Connect waits up to 15 s and each read up to 30 s; a timeout is an IOException and
            // takes the "neterror" path.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (appkey != null && !appkey.isEmpty()) {
                conn.setRequestProperty("appkey", appkey);
            }
            if ("POST".equals(method)) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Content-Length is the UTF-8 byte count, not the character count, and the body is
                // streamed without buffering.
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            // For status >= 400, getInputStream throws, so the error stream is read; it may be
            // null, which read turns into "".
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new Response<>(status, read(in));
        } catch (IOException e) {
            ResultDto<Object> error = new ResultDto<>();
            error.setResultCode("neterror");
            error.setExceptionMessage("网络不给力!请检查网络...");
            return new Response<>(-1, GsonUtil.getInstance().toJson(error));
        } finally {
            if (conn != null) {
                // Runs after the body has been fully read, on success and on failure alike.
                conn.disconnect();
            }
        }
    }

    private String encodeParames() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : parames.entrySet()) {
            // E.g. {a=1, b="x y"} becomes "a=1&b=x+y", since URLEncoder turns a space into "+".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two buffers still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * 报文中的resultCode，不是ResultDto格式时为null
     */
    private static String resultCode(String body) {
        try {
            // Non-JSON input throws a RuntimeException, which gives null; an empty body makes Gson
            // return null, which also gives null.
            ResultDto<?> dto = GsonUtil.getInstance().fromJson(body, ResultDto.class);
            return dto == null ? null : dto.getResultCode();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

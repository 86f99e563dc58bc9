// Stand-in for the NoHttp library's rest.Response<T>: only what the app calls (get(), toString())
// plus the HTTP status; com.dalmetor.lib.utils.netUtil builds it from the reply it reads.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final int responseCode;
    private final T result;

    public Response(int responseCode, T result) {
        this.responseCode = responseCode;
        this.result = result;
    }

    /**
     * HTTP status of the reply, or -1 when no reply was read.
     */
    public int responseCode() {
        return responseCode;
    }

    /**
     * The reply body.
     */
    public T get() {
        return result;
    }

    /**
     * The body as text, "" when there is none.
     */
    @Override
    public String toString() {
        return result == null ? "" : result.toString();
    }
}

/*
 * POST form of IRequest; its constructor is package-private, so instances come from IRequest.post.
 */
package com.dalmetor.lib.utils.netUtil;

import android.content.Context;

/**
 * POST请求，参数以表单(UTF-8)放在请求体中
 */

public class PostRequest extends IRequest<PostRequest> {

    PostRequest(Context host, String path, int requestCode) {
        super(host, path, requestCode, "POST");
    }
}

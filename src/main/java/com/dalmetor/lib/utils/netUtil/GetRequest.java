/*
 * GET form of IRequest; its constructor is package-private, so instances come from IRequest.get.
 */
package com.dalmetor.lib.utils.netUtil;

import android.content.Context;

/**
 * GET请求，参数放在查询串中
 */

public class GetRequest extends IRequest<GetRequest> {

    GetRequest(Context host, String path, int requestCode) {
        super(host, path, requestCode, "GET");
    }
}

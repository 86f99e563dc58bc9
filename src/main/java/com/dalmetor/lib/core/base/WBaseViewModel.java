/*
 * Base view model that acts as the request listener for string responses. All three callbacks are
 * empty, so subclasses override only the ones they need.
 */
package com.dalmetor.lib.core.base;

import androidx.lifecycle.ViewModel;

import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

/**
 * 基础viewModel，ViewModel负责更新UI,更新model数据
 */

public class WBaseViewModel extends ViewModel implements RequestListener<String> {

    /**
     * 逻辑请求完成时调用
     * @param what  此次请求唯一id
     * @param response 返回报文
     */
    @Override
    public void onTaskFinished(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(String kind, String type, Map params, Response response) {

    }
}

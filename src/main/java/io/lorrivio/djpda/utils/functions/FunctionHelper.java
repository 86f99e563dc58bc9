/*
 * Fetches the user's function permissions from the server and stores them in
 * MenuUtils.funcPermissionDatas, where MenuUtils' check methods read them. requestPermission sends
 * the request tagged with functionResTag. onTaskFinished parses the JSON reply into a list, stores
 * it and only then calls the callback, so the callback can query permissions at once. A failed
 * request with the same tag shows an error toast and the callback is not called.
 */
package io.lorrivio.djpda.utils.functions;

import android.content.Context;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.ToastUtils;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.FunctionPermissionEntity;

import java.util.List;
import java.util.Map;

public class FunctionHelper implements RequestListener {
    /**
     * Request code tying the reply to this request; replies with other codes are ignored.
     */
    private final int functionResTag = 30;
    private Context ctx;

    public interface FunctionPermissionCallback {
        void onFunctionReceived();
    }

    private final FunctionPermissionCallback callback;
    public FunctionHelper(Context ctx, FunctionPermissionCallback callback){
        this.ctx = ctx;
        this.callback = callback;
    }

    public void requestPermission() {
        TaskApi.getFuncPermission(ctx, "", this, functionResTag);
    }

    @Override
    public void onTaskFinished(int requestCode, Response response) {
        if (functionResTag == requestCode) {
            String result = (String) response.get();
            // The body is parsed as a ResultDto wrapping a list; its result object replaces any
            // earlier list as a whole.
            ResultDto<List<FunctionPermissionEntity>> dto = GsonUtil.getInstance().fromJson(result,
                    new TypeToken<ResultDto<List<FunctionPermissionEntity>>>() {
                    }.getType());
            List<FunctionPermissionEntity> menuPermissionEntities = dto.getResultObject();
            MenuUtils.funcPermissionDatas = menuPermissionEntities;
            callback.onFunctionReceived();
        }
    }

    @Override
    public void onTaskError(int requestCode, Response response) {
        if (requestCode == functionResTag) {
            toastErrMsg();
        }
    }

    @Override
    public void onTaskError(String url, String message, Map params, Response response) {
    }

    private void toastErrMsg() {
        ToastUtils.showToast(DJApplication.getInstance(), "获取按钮权限失败");
    }
}

/*
 * Base view model that turns failed network responses into toasts shown through the application
 * instance. It passes session-ending responses to observers of getResultCode, and subclasses must
 * implement init.
 */
package io.lorrivio.djpda.base;

import androidx.lifecycle.MutableLiveData;

import com.dalmetor.lib.core.base.WBaseViewModel;
import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.application.DJApplication;

public abstract class MBaseViewModel extends WBaseViewModel {
    public final MutableLiveData<String> toastMsg = new SingleLiveEvent<>();

    /**
     * Receives the whole response for the loginfailure and kickout codes, so an observing screen
     * can act on it; exposed through getResultCode.
     */
    private final MutableLiveData<Response> baseResult = new SingleLiveEvent<>();

    public MBaseViewModel() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<String> getToastMsg() {
        return toastMsg;
    }

    public abstract void init();

    public MutableLiveData<Response> getResultCode() {
        return baseResult;
    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        super.onTaskError(what, response);
        // A null or empty response gets the network toast and is not parsed, as in the fragment
        // base.
        if (response == null || StringUtil.isNull(response.toString())) {
            toast("网络不给力!请检查网络...");
            return;
        }
        try {
            ResultDto resultDto = GsonUtil.getInstance().fromJson(response.get().toString(), ResultDto.class);
            String errorCode = resultDto.getResultCode();
            String errorMsg = resultDto.getExceptionMessage();
            if ("loginfailure".equals(errorCode) || "kickout".equals(errorCode)) {
                // postValue rather than setValue, so this also works when the error is delivered
                // off the main thread.
                baseResult.postValue(response);
            } else if ("00010".equals(errorCode)) {
                toast("会员码已失效，请会员刷新重新获取");
            } else if ("00017".equals(errorCode)) {
                toast("服务异常!");
            } else {
                toast(errorMsg);
            }
        } catch (Exception e) {
            //返回的数据无法按ResultDto解析
            toast("数据格式出错，请联系星桥进行反馈");
        }
    }

    protected void toast(String message) {
        // Uses the application instance, so toasts work without any activity reference.
        ToastUtils.showToast(DJApplication.getInstance(), message);
    }

}

package io.lorrivio.djpda.base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.utils.ActivityUtil;
import io.lorrivio.djpda.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Base screen that is the listener of its own requests: failed requests become toasts, and a lost
 * session logs out. The title bar's back arrow (img_return) closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements RequestListener<String>, FragmentCallBack {

    public abstract String getActivityName();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.img_return);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Closes the screen without the exit animation.
     */
    public void finishNoTransition() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        showError(this, response);
    }

    @Override
    public void onTaskError(String kind, String type, Map<String, List<String>> params, Response<String> response) {

    }

    @Override
    public void actionBack(Object obj) {

    }

    /**
     * Handles a response whose resultCode is loginfailure or kickout.
     */
    public void kickOut(Response<String> response) {
        kickOut(this, response);
    }

    /**
     * loginfailure logs out, kickout tells the user and logs out; both are skipped while
     * LoginActivity is in front, so the login screen is not reopened over itself.
     */
    static void kickOut(Activity activity, Response<String> response) {
        ResultDto resultDto;
        try {
            resultDto = GsonUtil.getInstance().fromJson(response.get(), ResultDto.class);
        } catch (Exception e) {
            return;
        }
        endSession(activity, resultDto);
    }

    private static void endSession(Activity activity, ResultDto resultDto) {
        if (resultDto == null || ActivityUtil.isForeground(activity, LoginActivity.class.getName())) {
            return;
        }
        if ("loginfailure".equals(resultDto.getResultCode())) {
            DJApplication.mInstance.logout(activity);
        } else if ("kickout".equals(resultDto.getResultCode())) {
            DJApplication.mInstance.kickOut(activity, resultDto.getExceptionMessage());
        }
    }

    /**
     * The toasts of MBaseViewModel.onTaskError; a lost session is ended as in kickOut.
     */
    static void showError(Activity activity, Response<String> response) {
        if (response == null || StringUtil.isNull(response.get())) {
            ToastUtils.showToast(activity, "网络不给力!请检查网络...");
            return;
        }
        ResultDto resultDto;
        try {
            resultDto = GsonUtil.getInstance().fromJson(response.get(), ResultDto.class);
        } catch (Exception e) {
            resultDto = null;
        }
        if (resultDto == null) {
            //返回的数据无法按ResultDto解析
            ToastUtils.showToast(activity, "数据格式出错");
            return;
        }
        String errorCode = resultDto.getResultCode();
        if ("loginfailure".equals(errorCode) || "kickout".equals(errorCode)) {
            endSession(activity, resultDto);
        } else if ("00010".equals(errorCode)) {
            ToastUtils.showToast(activity, "会员码已失效，请会员刷新重新获取");
        } else if ("00017".equals(errorCode)) {
            ToastUtils.showToast(activity, "服务异常!");
        } else {
            ToastUtils.showToast(activity, resultDto.getExceptionMessage());
        }
    }
}

/*
 * Base fragment for the app's screens. It keeps the attached Context for later toasts and lets a
 * host set a FragmentCallBack that actionBack forwards objects to. It adds a slide animation to
 * startActivity(Intent), and as a RequestListener it turns failed network responses into toasts or
 * session handling. onAttach must have run before onTaskError, because that method reads the
 * context field. toast and toastLong instead need the fragment attached to an activity. Subclasses
 * supply the view model and binding types VM and VDB to WBaseFragment.
 */
package io.lorrivio.djpda.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dalmetor.lib.core.base.WBaseFragment;
import com.dalmetor.lib.core.base.WBaseViewModel;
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

import java.util.Map;

public abstract class MBaseFragment<VM extends WBaseViewModel,VDB extends ViewDataBinding> extends WBaseFragment<VM, VDB> implements RequestListener {
    protected FragmentCallBack callBack;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored so onTaskError can show toasts through this context instead of calling
        // requireActivity.
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setCallBack(FragmentCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 将数据交给callback处理
     **/
    public void actionBack(Object obj) {
        // Passes obj on unchanged, so setCallBack must have been called before any actionBack
        // call.
        callBack.actionBack(obj);
    }

    /**
     * 沿父Fragment链向上查找最顶层的Fragment，没有父Fragment时返回自身
     *
     * @return Fragment
     */
    public Fragment getRootFragment() {
        // Example: if this fragment sits in B, which sits in A, the walk starts at B, moves to A,
        // finds A's parent null and returns A; with no parent it starts at this and the loop ends
        // at once.
        Fragment rootFragment = getParentFragment();
        if (null == rootFragment) {
            rootFragment = this;
        }
        Fragment tempFragment = rootFragment.getParentFragment();
        while (null != tempFragment) {
            rootFragment = tempFragment;
            tempFragment = rootFragment.getParentFragment();
        }
        return rootFragment;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after super so the right_in/left_out transition applies to the activity just
        // launched; getActivity() is non-null only while the fragment is attached.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onTaskFinished(int what, Response response) {

    }

    @Override
    public void onTaskError(int what, Response response) {
        // A null response, or one whose toString is empty, is treated as a network failure: it
        // gets the generic network toast and nothing is parsed.
        if (response == null || StringUtil.isNull(response.toString())) {
            ToastUtils.showToast(context, "网络不给力!请检查网络...");
            return;
        }
        try {
            // The body must parse as ResultDto JSON; any exception from here on, including a null
            // result reaching getResultCode, ends in the data-format toast below.
            ResultDto resultDto = GsonUtil.getInstance().fromJson(response.get().toString(), ResultDto.class);
            String errorCode = resultDto.getResultCode();
            String errorMsg = resultDto.getExceptionMessage();
            // Both session codes act only when LoginActivity is not in the foreground; when it is,
            // the error is dropped and no toast is shown.
            if ("loginfailure".equals(errorCode)) {
                //登录页不在前台时退出登录
                if (!ActivityUtil.isForeground(context, LoginActivity.class.getName())) {
                    DJApplication.mInstance.logout(getActivity());
                }
            } else if ("kickout".equals(errorCode)) {
                //账号在其他地登录
                if (!ActivityUtil.isForeground(context, LoginActivity.class.getName())) {
                    DJApplication.mInstance.kickOut(getActivity(), errorMsg);
                }
            }else if("00017".equals(errorCode)) {
                ToastUtils.showToast(context, "服务异常");
            }else {
                ToastUtils.showToast(context, errorMsg);
            }
        } catch (Exception e) {
            //返回的数据无法按ResultDto解析
            ToastUtils.showToast(context, "数据格式出错，请联系星桥进行反馈");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskError(String kind, String type, Map params, Response response) {

    }

    protected void toast(String message) {
        // requireActivity throws if the fragment is not attached, unlike onTaskError, which uses
        // the stored context.
        ToastUtils.showToast(requireActivity(), message);
    }

    protected void toastLong(String message) {
        ToastUtils.showLongToast(requireActivity(), message);
    }

}

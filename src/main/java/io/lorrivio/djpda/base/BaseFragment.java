package io.lorrivio.djpda.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

/**
 * Base fragment that is the listener of its own requests; errors are shown as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements RequestListener<String> {
    protected FragmentCallBack callBack;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setCallBack(FragmentCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        // Nothing is shown once the fragment has left its activity.
        if (getActivity() != null) {
            BaseActivity.showError(getActivity(), response);
        }
    }

    @Override
    public void onTaskError(String kind, String type, Map<String, List<String>> params, Response<String> response) {

    }
}

package io.lorrivio.djpda.base;

import android.app.Dialog;
import android.content.Context;

import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

/**
 * Base dialog that can be the listener of its own requests; the callbacks do nothing unless
 * overridden.
 */
public abstract class BaseDialog extends Dialog implements RequestListener<String> {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(int what, Response<String> response) {

    }

    @Override
    public void onTaskError(String kind, String type, Map<String, List<String>> params, Response<String> response) {

    }
}

package io.lorrivio.djpda.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalmetor.lib.core.base.WBaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.utils.ToastUtils;

/**
 * MVVM screen: shows its view model's toasts and handles the lost sessions it reports. The title
 * bar shows getActivityName() until setNavTitle changes it; its back arrow closes the screen.
 */
public abstract class MBaseActivity<VM extends MBaseViewModel, VDB extends ViewDataBinding> extends WBaseActivity<VM, VDB> {

    public abstract String getActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed after init(); LiveData still delivers a value posted during init().
        mViewModel.getToastMsg().observe(this, this::toast);
        mViewModel.getResultCode().observe(this, response -> kickOut(response));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        setNavTitle(getActivityName());
        View back = findViewById(R.id.img_return);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void setNavTitle(String title) {
        TextView titleView = findViewById(R.id.naviBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Handles a response whose resultCode is loginfailure or kickout.
     */
    public void kickOut(Response<String> response) {
        BaseActivity.kickOut(this, response);
    }

    protected void toast(String message) {
        ToastUtils.showToast(this, message);
    }

    protected void toastLong(String message) {
        ToastUtils.showLongToast(this, message);
    }
}

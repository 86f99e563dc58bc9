/*
 * Keeps at most one progress dialog, in a static field. show always hides the previous dialog
 * first, then builds a horizontal spinner-and-text layout in code and shows it in a title-less
 * dialog. hide dismisses the dialog if it is still showing and drops the reference.
 * IRequest.execute posts both calls to the main thread around a request.
 */
package com.dalmetor.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：同一时间只有一个，再次显示时替换前一个
 */

public class LoadingAnimationUtil {
    private static Dialog loadingDialog;

    /**
     * 显示加载框(需在主线程调用)；context不是未结束的Activity时不显示
     *
     * @param cancelable 能否按返回键取消
     * @param msg        提示文字
     */
    public static void showLoaingDialog(Context context, boolean cancelable, String msg) {
        hideLoadingDialoge();
        // The earlier dialog is hidden before this check, so a non-Activity or finishing context
        // still clears it and leaves loadingDialog null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // 16 dp in pixels, e.g. density 2.0 gives 32 px of padding around the content and between
        // the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setPadding(padding, 0, 0, 0);
        layout.addView(tvMsg);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // A touch outside never closes it; when cancelable is true, only the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * 关闭加载框
     */
    public static void hideLoadingDialoge() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was already closed, e.g. cancelled by back, so the
            // static field stops referring to its Activity.
            loadingDialog = null;
        }
    }
}

/*
 * A confirmation dialog that shows a message at 80% of screen width; touches outside do not cancel
 * it. Cancel dismisses the dialog and then calls handleCancel. OK only calls handleOk, so the
 * listener must close the dialog.
 */
package io.lorrivio.djpda.view.dialog.tip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;

public class TipDialog extends Dialog implements View.OnClickListener {
    private AppCompatTextView tvTip;
    private String tip;

    private OnDialogHandleListener listener;

    public TipDialog(Context context, String tip, OnDialogHandleListener listener) {
        super(context, R.style.myDialogStyle);
        this.tip = tip;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cus_tip);
        setDialogWidth();
        // Only the buttons can close the dialog, since outside touches are ignored.
        setCanceledOnTouchOutside(false);

        tvTip = findViewById(R.id.dct_tv_tip);

        findViewById(R.id.dct_tv_ok).setOnClickListener(this);
        findViewById(R.id.dct_tv_cancel).setOnClickListener(this);

        tvTip.setText(tip);
    }

    private void setDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080 px wide screen the dialog is 864 px wide; its height comes from the layout.
        params.width = (int) (dm.widthPixels * 0.8d);
        window.setAttributes(params);
    }

    public void setTip(String tip) {
        this.tip = tip;
        // A null or empty tip is stored but not shown. onCreate, however, shows the stored tip
        // with no such check.
        if (tvTip != null && !StringUtil.isNull(tip)) {
            tvTip.setText(tip);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dct_tv_cancel) {
            // The dialog is dismissed before the listener runs.
            dismiss();
            listener.handleCancel();
        } else if (v.getId() == R.id.dct_tv_ok) {
            // The dialog stays open here; the listener must dismiss it.
            listener.handleOk();
        }
    }
}

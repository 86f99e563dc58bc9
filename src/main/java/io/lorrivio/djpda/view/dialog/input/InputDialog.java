/*
 * A dialog with a title and one text field that a caller uses to ask the user for a value, sized
 * to 80% of the screen width. Cancel dismisses it and calls handleCancel. OK only calls handleOk
 * and leaves it open, so the caller reads getValue and dismisses it. setTitle before onCreate is
 * kept for later, but setValue and setInputType have no effect until the views exist.
 */
package io.lorrivio.djpda.view.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;

/**
 * 用户自己输入内容弹框
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private String title;

    private OnDialogHandleListener listener;

    private AppCompatTextView tvTitle;
    private AppCompatEditText etContent;


    public InputDialog(Context context, String title, OnDialogHandleListener listener) {
        super(context, R.style.myDialogStyle);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cus_input);
        setDialogWidth();
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.dci_tv_title);
        etContent = findViewById(R.id.dci_et_content);
        findViewById(R.id.dci_tv_cancel).setOnClickListener(this);
        findViewById(R.id.dci_tv_ok).setOnClickListener(this);
        // The title comes from the field, so a setTitle call made before the first show still
        // appears.
        tvTitle.setText(title);
    }

    private void setDialogWidth() {

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = (int) (0.8 * dm.widthPixels); // 宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dci_tv_cancel) {
            this.dismiss();
            listener.handleCancel();
        } else if (v.getId() == R.id.dci_tv_ok) {
            // The dialog is not dismissed here; the listener decides whether to close it.
            listener.handleOk();
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // A title that StringUtil.isNull rejects is still stored but does not replace the text
        // already shown.
        if (this.tvTitle != null && !StringUtil.isNull(title)) {
            this.tvTitle.setText(title);
        }
    }

    public String getValue() {
        // Leading and trailing spaces are trimmed, and "" is returned before onCreate binds the
        // field.
        return etContent != null && etContent.getText() != null ? etContent.getText().toString().trim() : "";
    }

    public void setInputType(int type) {
        if (this.etContent != null) {
            // Ignored before onCreate; call it after show to take effect.
            this.etContent.setInputType(type);
        }
    }

    public void setValue(String value) {
        if (this.etContent != null) {
            this.etContent.setText(value);
        }
    }
}

/*
 * Dialog for adding boxes, either by generating a requested count or by entering a box code by
 * hand. Its three click targets route through onClick to the AddBoxListener: close dismisses the
 * dialog and reports cancel, while the two create actions report to the listener and leave the
 * dialog open. The count field is reset to 1 when it is empty, zero or not numeric before the
 * count is passed on.
 */
package io.lorrivio.djpda.view.dialog.addBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.ToastUtils;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;

public class AddBoxDialog extends Dialog implements View.OnClickListener {
    private final String title;
    /**
     * Every click path calls it without a null check.
     */
    private AddBoxListener listener;

    private AppCompatEditText etNum;
    private ScanEditText etBoxCode;

    public AddBoxDialog(Context context, String title, AddBoxListener listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_box);
        setDialogWidth();
        setCanceledOnTouchOutside(false);

        AppCompatTextView tvTitle = findViewById(R.id.dab_tv_title);
        etNum = findViewById(R.id.dab_et_num);
        etBoxCode = findViewById(R.id.dab_et_box_code);

        findViewById(R.id.dab_iv_close).setOnClickListener(this);
        findViewById(R.id.dab_tv_auto_create).setOnClickListener(this);
        findViewById(R.id.dab_tv_hand_create).setOnClickListener(this);


        tvTitle.setText(title);
    }

    private void setDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 90 percent of the screen, e.g. 972 px on a 1080 px display.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dab_iv_close:
                dismiss();
                listener.handleCancel();
                break;
            case R.id.dab_tv_auto_create:// 自动生成
                if (etNum.getText() != null) {
                    String strNum = etNum.getText().toString().trim();
                    // Empty, zero or non-numeric counts are replaced with 1, so for example "abc"
                    // becomes 1.
                    if (TextUtils.equals(strNum, "0") || StringUtil.isNull(strNum) || !StringUtil.isNumeric(strNum)) {
                        etNum.setText("1");
                    }
                } else {
                    etNum.setText("1");
                }
                String strNum = etNum.getText().toString().trim();
                // Stays 1 if parsing throws, such as for a numeric string beyond int range; the
                // field is then reset to 1 as well.
                int num = 1;
                if (StringUtil.isNumeric(strNum)) {
                    try {
                        num = Integer.parseInt(strNum);
                    } catch (NumberFormatException e) {
                        etNum.setText("1");
                    }
                }


                // Neither create action dismisses the dialog.
                listener.onAutoCreate(num);
                break;
            case R.id.dab_tv_hand_create:// 手动创建
                // The box code is trimmed at both ends; an empty code shows a toast and nothing is
                // reported.
                String boxCode = etBoxCode.getExcludeEmptyStr();
                if (StringUtil.isNull(boxCode)) {
                    ToastUtils.showToast(getContext(), "箱号不能为空");
                    return;
                }
                listener.onHandCreate(boxCode);
                break;

        }
    }
}

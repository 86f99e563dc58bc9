/*
 * Print paper settings screen with width and height inputs. The shared bar's left and right texts
 * become Reset, which empties both inputs, and Confirm, which closes the activity.
 */
package io.lorrivio.djpda.activity.printPagerSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;

/**
 * 打印纸设置
 */
public class PrintPaperSettingActivity extends BaseActivity implements View.OnClickListener {

    private ScanEditText etWidth;
    private ScanEditText etHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_print_paper_setting);
        ((TextView) findViewById(R.id.naviBar_title)).setText(getActivityName());

        AppCompatTextView resetTv = findViewById(R.id.bcac_tv_left);
        AppCompatTextView confirmTv = findViewById(R.id.bcac_tv_right);
        resetTv.setText("重置");
        confirmTv.setText("确定");
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        etWidth = findViewById(R.id.apps_et_width);
        etHeight = findViewById(R.id.apps_et_height);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two bar texts register this listener.
        int vId = v.getId();
        if (vId == R.id.bcac_tv_left) {
            reset();
        } else if (vId == R.id.bcac_tv_right) {
            confirm();
        }
    }

    /**
     * 确认
     */
    private void confirm() {
        finish();
    }

    /**
     * 重置
     */
    private void reset() {
        // Empty strings clear both inputs rather than restoring an earlier value.
        etWidth.setText("");
        etHeight.setText("");
    }

    @Override
    public String getActivityName() {
        return "打印纸设置";
    }
}

/*
 * Lets the user choose which of three fields (config code, hand code and remark) are shown, each
 * checkbox toggling the visibility of its matching text. Saved choices are read from
 * SharedPreferences, with true as the default. Reset reloads them, dropping unsaved changes, and
 * Confirm writes all three and closes the screen. Views and listeners are set up before the saved
 * values are applied.
 */
package io.lorrivio.djpda.activity.printSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseActivity;

public class PrintSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "PrintSettingActivity";

    private AppCompatCheckBox cbConfigCode;
    private AppCompatCheckBox cbHandCode;
    private AppCompatCheckBox cbRemark;

    private AppCompatTextView tvConfigCode;
    private AppCompatTextView tvHandCode;
    private AppCompatTextView tvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_print_setting);

        // initView must run first, because initData sets checkbox states and the listeners must
        // already be attached for those changes to reach the texts.
        initView();

        initData();

    }

    private void initView() {
        TextView title = findViewById(R.id.naviBar_title);
        title.setText(getActivityName());

        //复选框
        cbConfigCode = findViewById(R.id.aps_cb_config_code);
        cbHandCode = findViewById(R.id.aps_cb_hand_code);
        cbRemark = findViewById(R.id.aps_cb_remark);

        //左右文本
        tvConfigCode = findViewById(R.id.aps_tv_config_code);
        tvHandCode = findViewById(R.id.aps_tv_hand_code);
        tvRemark = findViewById(R.id.aps_tv_remark);

        //重置和确定
        findViewById(R.id.bcac_tv_left).setOnClickListener(this);
        findViewById(R.id.bcac_tv_right).setOnClickListener(this);

        //单击事件
        cbConfigCode.setOnCheckedChangeListener(this);
        cbHandCode.setOnCheckedChangeListener(this);
        cbRemark.setOnCheckedChangeListener(this);


    }

    private void initData() {
        initConfig();
    }

    @Override
    public String getActivityName() {
        return "一手码打印设置";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // INVISIBLE rather than GONE, so a hidden text keeps its space in the layout.
        int visibility = View.INVISIBLE;
        if (isChecked) {
            visibility = View.VISIBLE;
        }
        if (buttonView.getId() == R.id.aps_cb_config_code) {
            tvConfigCode.setVisibility(visibility);
        } else if (buttonView.getId() == R.id.aps_cb_hand_code) {
            tvHandCode.setVisibility(visibility);
        } else if (buttonView.getId() == R.id.aps_cb_remark) {
            tvRemark.setVisibility(visibility);
        }
    }

    /**
     * 读取本地保存的设置
     */
    private void initConfig() {
        // The casts assume each stored value is a Boolean, and a missing key yields the default
        // true; the remark checkbox uses the key isHandNameShow.
        Boolean isConfigCodeShow = (Boolean) SharedPreferencesUtil.getValue(this, "isConfigCodeShow", true);
        Boolean isHandCodeShow = (Boolean) SharedPreferencesUtil.getValue(this, "isHandCodeShow", true);
        Boolean isHandNameShow = (Boolean) SharedPreferencesUtil.getValue(this, "isHandNameShow", true);

        // setChecked only notifies the listener when the state changes, so a box already in the
        // loaded state leaves its text's visibility as it was.
        cbConfigCode.setChecked(isConfigCodeShow);
        cbHandCode.setChecked(isHandCodeShow);
        cbRemark.setChecked(isHandNameShow);

    }

    @Override
    public void onClick(View v) {
        // 重置
        if (v.getId() == R.id.bcac_tv_left) {
            initConfig();
        } else if (v.getId() == R.id.bcac_tv_right) {// 确认

            // These keys match the ones read in initConfig, so the next visit and Reset load these
            // values.
            SharedPreferencesUtil.put(this, "isConfigCodeShow", cbConfigCode.isChecked());
            SharedPreferencesUtil.put(this, "isHandCodeShow", cbHandCode.isChecked());
            SharedPreferencesUtil.put(this, "isHandNameShow", cbRemark.isChecked());

            finish();
        }
    }
}

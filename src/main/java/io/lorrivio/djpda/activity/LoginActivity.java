/*
 * Decides on launch whether to skip the login form: a saved isLogin flag sends the user straight
 * to MainActivity, otherwise a version check is requested. The login form has three fields whose
 * floating labels, hints and clear icons are driven by changeEditFocus, and the login code and
 * company code are prefilled from SharedPreferences. Submitting validates the fields, stores the
 * login code and company code, DES-encodes the credentials and calls TaskApi.login. onTaskFinished
 * parses the reply by task flag, and saveInfo writes the account data and isLogin that checkLogin
 * reads on the next launch. A settings dialog can write a different base URL and back route into
 * preferences and apply them through SwitchBaseUrlUtil.
 */
package io.lorrivio.djpda.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ClientVersionDto;
import io.lorrivio.djpda.entity.EntAccountAtom;
import io.lorrivio.djpda.entity.EntAccountDto;
import io.lorrivio.djpda.utils.DesCoder;
import io.lorrivio.djpda.utils.SwitchBaseUrlUtil;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.utils.UpdateVersion;

/**
 * ClassName:LoginActivity TODO:登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each input is grouped with a floating label (txt*) and a clear icon (clear*Img), and
     * changeEditFocus wires each group together.
     */
    EditText etPhone;
    EditText etPassword;
    EditText etBrand;
    TextView txtPhone;
    TextView txtPassword;
    TextView txtBrand;
    View txtLogin;
    View rootView;
    ImageView clearPhoneImg;
    ImageView clearPasswordImg;
    ImageView clearBrandImg;

    /**
     * phoneNum and brandId hold trimmed form values captured in onClick, while login() reads the
     * company code again into its own local; preBrandId holds the company code prefilled in init.
     */
    private String phoneNum;
    private String brandId;
    private String preAccountId;
    private String preBrandId;

    public DJApplication DJapp;
    /**
     * lastClickDate and clickCount count taps on the environment view: a tap more than 500 ms
     * after the previous one restarts the count at 1, and a third close tap opens the dialog and
     * resets the count to 0.
     */
    private long lastClickDate;
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // checkLogin runs before any view is bound because it needs only preferences and the
        // network; finish() in toMain does not return from onCreate, so initView and init still
        // run.
        checkLogin();
        initView();
        init();
    }

    private void checkLogin() {
        Boolean is_login = SharedPreferencesUtil.getBooleanValues(this, "isLogin");
        if (is_login) {
            toMain();
        } else {
            // The version reply comes back through onTaskFinished with flag 1.
            TaskApi.checkVersion(this, this, 1);
        }
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initView() {
        rootView = findViewById(R.id.login_root);
        etPhone = findViewById(R.id.login_et_phone);
        etPassword = findViewById(R.id.login_et_password);
        etBrand = findViewById(R.id.login_et_brand);
        txtPhone = findViewById(R.id.login_txt_phone);
        txtPassword = findViewById(R.id.login_txt_password);
        txtBrand = findViewById(R.id.login_txt_brand);
        txtLogin = findViewById(R.id.login_txt_login);
        clearPhoneImg = findViewById(R.id.login_clearPhone);
        clearPasswordImg = findViewById(R.id.login_clearPassword);
        clearBrandImg = findViewById(R.id.login_clearBrand);
    }

    void init() {
        DJapp = (DJApplication) getApplication();
        // From API 19 on, translucent status and navigation bars let the login layout draw behind
        // the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The label is shown because the field is already filled, so the hint and label would
        // otherwise conflict until the first focus change.
        String userName = (String) SharedPreferencesUtil.getValue(this, "loginCode", "");
        if (!StringUtil.isNull(userName)) {
            etPhone.setText(userName);
            txtPhone.setVisibility(View.VISIBLE);
        }
        // saveInfo later overwrites brandId with the id returned by the server, so this prefill
        // shows whichever value was stored last.
        preBrandId = (String) SharedPreferencesUtil.getValue(this, "brandId", "");
        if (!StringUtil.isNull(preBrandId)) {
            etBrand.setText(preBrandId);
            txtBrand.setVisibility(View.VISIBLE);
        }

        // Only the login code and company code persist between attempts, and the password always
        // starts empty.
        etPassword.setText("");
        // Listeners are attached after the prefill, so the text watcher does not fire for the
        // prefilled text and no clear icon is shown until the field gains focus.
        setEditListener();
    }

    private void setEditListener() {
        changeEditFocus(etPhone, txtPhone, "手机号/工号", clearPhoneImg);
        changeEditFocus(etPassword, txtPassword, "密码", clearPasswordImg);
        changeEditFocus(etBrand, txtBrand, "公司代码", clearBrandImg);
    }

    /**
     * Focus shows the label, clears the hint and shows the clear icon only if the field has text;
     * blur restores the hint, keeps the label only when text remains and always hides the icon.
     * For example, focusing an empty password field shows the label with no icon, typing "a" shows
     * the icon, and leaving with "a" keeps the label but hides the icon.
     */
    private void changeEditFocus(final EditText et, final TextView tv, final String hintStr,
        final ImageView rightImg) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Trimming makes a whitespace-only entry count as empty for the label and icon
                // decisions.
                String s = et.getText().toString().trim();
                if (hasFocus) {
                    tv.setVisibility(View.VISIBLE);
                    et.setHint("");
                    if (StringUtil.isNull(s)) {
                        rightImg.setVisibility(View.GONE);
                    } else {
                        rightImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    et.setHint(hintStr);
                    if (StringUtil.isNull(s)) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                    }
                    rightImg.setVisibility(View.GONE);
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check is not trimmed, so typing only spaces shows the icon; it also fires
                // on programmatic text changes, including the clear button's setText("").
                if (StringUtil.isNull(s.toString())) {
                    rightImg.setVisibility(View.GONE);
                } else {
                    rightImg.setVisibility(View.VISIBLE);
                }
            }
        });
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                rightImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dispatches on view id: login submits the form, the environment view counts taps toward the
     * settings dialog, and the verify-code view opens the code login screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_txt_login:
                // Stored on the field before login(), which then reads the company code again
                // itself.
                brandId = etBrand.getText().toString().trim();
                login();
                break;
            case R.id.app_env_setting:     //切换环境

                if (!StringUtil.isNull("3") && TextUtils.equals("3", "3")) {
                    return;
                }

                // Each tap is measured from the previous one, so three taps 400 ms apart open the
                // dialog, while a pause of 600 ms restarts the count at 1.
                clickCount++;
                final long nowClickDate = System.currentTimeMillis();
                final long diffClickDate = nowClickDate - lastClickDate;
                if (diffClickDate > 500) {
                    clickCount = 1;
                }
                lastClickDate = nowClickDate;
                if (clickCount >= 3) {
                    clickCount = 0;
                    showEnvSettingDialog();
                }
                break;
            case R.id.login_txt_verifyLogin:

                phoneNum = etPhone.getText().toString().trim();
                brandId = etBrand.getText().toString().trim();
                // The current, possibly empty, login code and company code are passed as extras
                // "phoneNum" and "brandId"; this activity is not finished and stays underneath.
                startActivity(new Intent(this, VerifyCodeLoginActivity.class).putExtra("phoneNum", phoneNum).putExtra("brandId", brandId));
                break;
        }
    }

    /**
     * 环境设置对话框
     **/
    private void showEnvSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_environment_setting, null);
        final Spinner envSpinner = view.findViewById(R.id.dialogChange_env);
        final Spinner indexSpinner = view.findViewById(R.id.dialogChange_index);
        final EditText backRouteEt = view.findViewById(R.id.dialogChange_backroute);

        final String[] envItems = {"测试环境", "正式环境"};
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, envItems);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        envSpinner.setAdapter(mAdapter);

        // Index "0" selects the unnumbered test host and "1" to "8" select numbered ones, as built
        // in changeEvn.
        final String[] indexItems = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};
        ArrayAdapter<String> mAdapterIndex = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, indexItems);
        mAdapterIndex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        indexSpinner.setAdapter(mAdapterIndex);

        envSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemSelected also fires for the initial selection, so the index spinner starts
                // visible because the first entry is the test environment.
                if (!"测试环境".equals(envItems[position])) {
                    indexSpinner.setVisibility(View.GONE);

                } else {
                    indexSpinner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String envStr = (String) envSpinner.getSelectedItem();
                // A hidden index spinner still reports its selection, and changeEvn ignores it for
                // production.
                String index = (String) indexSpinner.getSelectedItem();
                String backRouteChange = backRouteEt.getText().toString();
                changeEvn(envStr, index, backRouteChange);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Reset removes the stored override through resetHttpBaseUrl.
        builder.setNeutralButton("重置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                resetHttpBaseUrl();
                ToastUtils.showToast(LoginActivity.this, "暗门已关闭，环境还原成功!");
                dialog.dismiss();
            }
        });

        builder.setTitle("成功开启暗门了开始切换环境吧！！！");
        // Because the dialog is not cancelable, only one of its three buttons can close it.
        builder.setCancelable(false);
        builder.setView(view).show();
    }

    /**
     * Builds the host from the environment name: for the test environment, index "3" is appended
     * right after "webapp-test" while "0" appends nothing; production uses its own host, and any
     * other name falls back to the unnumbered test host.
     */
    private void changeEvn(String envName, String indexName, String backRoute) {
        String baseUrl = "";
        if ("测试环境".equals(envName)) {
            String index = "0".equals(indexName) ? "" : indexName;
            baseUrl = "https://webapp-test" + index + ".m-test.retail.example/";
        } else if ("正式环境".equals(envName)) {
            baseUrl = "https://webapp.m.retail.example/";
        } else {
            baseUrl = "https://webapp-test.m-test.retail.example/";
        }
        // If setHttpBaseUrl throws, the trace is printed and the success toast is not shown.
        try {
            setHttpBaseUrl(baseUrl, backRoute);
            ToastUtils.showToast(this, "环境切换成功.......");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存并切换baseUrl
     **/
    private void setHttpBaseUrl(String openAppBaseUrl, String backRoute) {
        // An empty URL leaves isSwitchOpen and baseUrl untouched, and an empty back route keeps
        // any earlier BACK_ROUTE, so only reset clears a stored route.
        if (!StringUtil.isNull(openAppBaseUrl)) {
            SharedPreferencesUtil.put(this, "isSwitchOpen", true);
            SharedPreferencesUtil.put(this, "baseUrl", openAppBaseUrl);
        }
        if (!StringUtil.isNull(backRoute)) {
            SharedPreferencesUtil.put(this, "BACK_ROUTE", backRoute);
        }

        // Runs after the preference writes above.
        SwitchBaseUrlUtil.setBaseUrl(this);
    }

    /**
     * Removes both stored overrides and turns isSwitchOpen off before applying, which is the
     * inverse of setHttpBaseUrl.
     */
    private void resetHttpBaseUrl() {
        SharedPreferencesUtil.remove(this, "baseUrl");
        SharedPreferencesUtil.remove(this, "BACK_ROUTE");
        SharedPreferencesUtil.put(this, "isSwitchOpen", false);

        SwitchBaseUrlUtil.setBaseUrl(this);
    }

    /**
     * 登录
     */
    private void login() {
        // loginCheck returns null when every field passes, otherwise the first error message,
        // which is shown as a toast.
        String loginCheck = loginCheck();
        if (loginCheck == null) {
            String loginCode = etPhone.getText().toString().trim();
            // The login code and company code are saved before the request, so they prefill the
            // form next time even if the login fails.
            SharedPreferencesUtil.put(this, "loginCode", loginCode);
            String password = etPassword.getText().toString().trim();
            String brandId = etBrand.getText().toString().trim();
            SharedPreferencesUtil.put(this, "brandId", brandId);
            try {
                // 加密
                loginCode = DesCoder.encode(loginCode);
                password = DesCoder.encode(password);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The reply is delivered to onTaskFinished with this activity as the callback.
            TaskApi.login(this, brandId, loginCode, password, "", "android", this);
        } else
            ToastUtils.showToast(this, loginCheck);
    }

    /**
     * 登录验证
     */
    private String loginCheck() {
        // Fields are checked in order (login code, password length after trimming, company code),
        // and only the first failure is reported. For example, a filled login code with password
        // "12345" yields the six-character message even if the company code is empty.
        if (StringUtil.isNull(etPhone.getText().toString().trim())) {
            return "手机号或者工号不能为空";
        } else {
            String p = etPassword.getText().toString().trim();
            if (p.length() == 0) {
                return "密码不能为空";
            } else if (p.length() < 6) {
                return "密码不能小于6位";
            }
            if (etBrand.getText().toString().trim().length() == 0) {
                return "公司代码不能为空";
            }
        }
        return null;
    }

    /**
     * 保存相关登录信息
     */
    private void saveInfo(EntAccountDto ent) {
        EntAccountAtom atom = ent.getAtom();
        String key = ent.getKey(); // appkey
        String entAccountId = atom.getEntAccountId(); // 帐号id
        String entAccountId2 = atom.getEntAccountId();
        String brandId = atom.getEntId();// 品牌Id
        String mStaffId = atom.getStaffId(); // 员工Id
        String mDisPlayName = atom.getDisplayName(); // 员工名
        String mHeaderPicUrl = atom.getHeaderPicUrl(); //员工头像地址
        String mMobilePhone = atom.getMobilePhone();     //员工手机号
        String mBrandWechatName = atom.getBrandWechatName();//品牌名
        String mQrocodePicUrl = atom.getQrcodePicUrl();
        String storageId = ent.getOtherInfos().getStorageId();// 仓库id
        String storageName = ent.getOtherInfos().getStorageName();// 仓库名称
        String storageCode = ent.getOtherInfos().getStorageCode();// 仓库编码
        String channelType = ent.getOtherInfos().getStorageType(); // 仓库类型
        String roleId = ent.getOtherInfos().getRoleId();// 角色Id
        String category = ent.getOtherInfos().getChannelPath();// 渠道路径
        String channelName = ent.getOtherInfos().getChannelName(); // 渠道名称
        String channelId = ent.getOtherInfos().getChannelId(); // 渠道
        String roleName = "";
        if (ent.getAuths() != null && ent.getAuths().size() > 0) {
            roleName = ent.getAuths().get(0).getRoleName();
        }

        SharedPreferencesUtil.put(this, "appkey", key);
        SharedPreferencesUtil.put(this, "mobilePhone", mMobilePhone);
        // A missing avatar URL is stored as an empty string instead of null.
        SharedPreferencesUtil.put(this, "portraitUrl", mHeaderPicUrl == null ? "" : mHeaderPicUrl);
        SharedPreferencesUtil.put(this, "brandId", brandId);
        SharedPreferencesUtil.put(this, "displayName", mDisPlayName);
        SharedPreferencesUtil.put(this, "storageName", storageName);
        SharedPreferencesUtil.put(this, "storageCode", storageCode);
        SharedPreferencesUtil.put(this, "staffId", mStaffId);
        SharedPreferencesUtil.put(this, "accountId", entAccountId);
        SharedPreferencesUtil.put(this, "storageId", storageId);
        SharedPreferencesUtil.put(this, "roleId", roleId);
        SharedPreferencesUtil.put(this, "channelId", channelId);
        SharedPreferencesUtil.put(this, "channelName", channelName);
        SharedPreferencesUtil.put(this, "opChannelPath", category);
        // isLogin is written last; checkLogin reads it to bypass this screen on the next launch.
        SharedPreferencesUtil.put(this, "isLogin", true);

    }

    /**
     * Flag 0 is parsed as an account result and flag 1 as version info. A null wrapper or a null
     * result object for flag 0 shows the same error toast; success saves the data and moves to
     * MainActivity.
     */
    @Override
    public void onTaskFinished(int taskFlag, Response response) {
        super.onTaskFinished(taskFlag, response);
        switch (taskFlag) {
            case 0:
                ResultDto<EntAccountDto> dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<EntAccountDto>>() {
                }.getType());
                if (dto != null) {
                    EntAccountDto resultObject = dto.getResultObject();
                    if (resultObject != null) {
                        saveInfo(resultObject);
                        toMain();
                    } else {
                        ToastUtils.showToast(this, "用户数据出问题啦，请联系示例科技进行反馈");
                    }
                } else {
                    ToastUtils.showToast(this, "用户数据出问题啦，请联系示例科技进行反馈");
                }
                break;

            case 1:
                ResultDto<ClientVersionDto> resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<ClientVersionDto>>() {
                }.getType());
                // A missing version object ends handling silently.
                ClientVersionDto clientVersion = resultDto.getResultObject();
                if (clientVersion == null) {
                    return;
                }
                // getIsNew is compared with the boxed Integer 1 through equals, and only that
                // value opens the update flow.
                if (clientVersion.getClientVersionAtom().getIsNew().equals(1)) {
                    UpdateVersion update = new UpdateVersion(this);
                    update.checkVersion(clientVersion);
                }
                break;
        }
    }

    @Override
    public void onTaskError(int taskFlag, Response response) {
        super.onTaskError(taskFlag, response);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event and exits the whole application through exitApp, not just this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DJApplication.mInstance.exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getActivityName() {
        return "登录";
    }

}

/*
 * Logs in with a company code, a mobile phone number and an SMS verification code. init pre-fills
 * the phone from the intent or the saved "loginCode" preference and the company code from the
 * intent, then gives each field the same focus, label and clear-icon behaviour. getAuthCode
 * validates the company code and phone and requests a code as task type 2. login validates all
 * three fields, saves the phone, encodes phone and code through DesCoder and sends task type 0.
 * onTaskFinished dispatches on the task type; a login reply with account data is written to
 * SharedPreferences before MainActivity opens.
 */
package io.lorrivio.djpda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.EntAccountAtom;
import io.lorrivio.djpda.entity.EntAccountAuthDto;
import io.lorrivio.djpda.entity.EntAccountDto;
import io.lorrivio.djpda.utils.DesCoder;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.DownTimeButton;

//验证码登录界面

public class VerifyCodeLoginActivity extends BaseActivity implements View.OnClickListener{

    TextView titleView;
    EditText etMobilePhone,etCode,editJobNum;
    DownTimeButton getAuthCodeView;
    /**
     * Labels shown above a field while it is focused or holds text.
     */
    TextView txtJobNum,txtPhone,txtAuthCode;
    /**
     * Per-field clear icons, shown only while the field is focused or being typed into and holds
     * text.
     */
    ImageView img_clearJobNum,img_clearPhone,img_clearAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_login);
        init();
    }

    /**
     * 基础设置
     */
    void init() {
        titleView = findViewById(R.id.naviBar_title);
        etMobilePhone = findViewById(R.id.edit_phoneNum_forget_psw);
        etCode = findViewById(R.id.edit_authCode_forget_psw);
        getAuthCodeView = findViewById(R.id.bt_get_authCode);

        editJobNum = findViewById(R.id.edit_job_num); //公司代码

        txtJobNum=findViewById(R.id.verifyCodeLogin_txt_jobNum);
        txtPhone=findViewById(R.id.verifyCodeLogin_txt_phone);
        txtAuthCode=findViewById(R.id.verifyCodeLogin_txt_authCode);

        img_clearJobNum=findViewById(R.id.verifyCodeLogin_clearJobNum);
        img_clearPhone=findViewById(R.id.verifyCodeLogin_clearPhone);
        img_clearAuthCode=findViewById(R.id.verifyCodeLogin_clearAuthCode);

        titleView.setText("");
        String phoneNum =getIntent().getStringExtra("phoneNum");
        String brandId =getIntent().getStringExtra("brandId");

        //未传入手机号时使用上次保存的登录账号
        if (StringUtil.isNull(phoneNum)) {
            phoneNum = (String) SharedPreferencesUtil.getValue(this, "loginCode", "");
        }
        // A pre-filled field shows its label and hides its clear icon, matching the
        // unfocused-with-text state that changeEditFocus produces later.
        if (!StringUtil.isNull(phoneNum)) {
            etMobilePhone.setText(phoneNum);
            img_clearPhone.setVisibility(View.GONE);
            txtPhone.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isNull(brandId)){
            editJobNum.setText(brandId);
            img_clearJobNum.setVisibility(View.GONE);
            txtJobNum.setVisibility(View.VISIBLE);
        }

        //切换输入框焦点
        changeEditFocus(editJobNum,txtJobNum,"请输入公司代码",img_clearJobNum);
        // These listeners are attached after the pre-fill above, so the text watcher does not
        // react to that setText and the icons stay hidden.
        changeEditFocus(etMobilePhone,txtPhone,"请输入手机号码",img_clearPhone);
        changeEditFocus(etCode,txtAuthCode,"请输入验证码",img_clearAuthCode);

        // Paired with getAuthCodeView.onDestroy in this activity's onDestroy.
        getAuthCodeView.onCreate();
        getAuthCodeView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAuthCodeView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_authCode:
                //获取验证码
                getAuthCode();
                break;
            case R.id.txt_login:
                //登录
                login();
                break;
            case R.id.verifyCodeLogin_txt_toLogin:
                //返回账号登录界面
                onBackPressed();
                break;
        }
    }

    //切换输入框获取焦点
    private void changeEditFocus(final EditText et, final TextView tv, final String hintStr, final ImageView rightImg){
        // Gaining focus shows the label, drops the hint, and shows the clear icon only when the
        // trimmed text is non-empty. Losing focus restores the hint, keeps the label only for
        // non-empty text, and always hides the icon.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                String content=et.getText().toString().trim();
                //获取焦点
                if(focused){
                    tv.setVisibility(View.VISIBLE);
                    et.setHint("");
                    if(StringUtil.isNull(content)){
                        rightImg.setVisibility(View.GONE);
                    }else{
                        rightImg.setVisibility(View.VISIBLE);
                    }
                }else{//失去焦点
                    et.setHint(hintStr);
                    if(StringUtil.isNull(content)){
                        tv.setVisibility(View.GONE);
                    }else{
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
                // While typing, the icon follows the text: for example, typing one digit shows it,
                // and deleting it hides it again.
                if(StringUtil.isNull(s.toString())){
                    rightImg.setVisibility(View.GONE);
                }else{
                    rightImg.setVisibility(View.VISIBLE);
                }
            }
        });

        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires the watcher above; the explicit hide keeps the icon
                // hidden.
                et.setText("");
                rightImg.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 登录
     */
    private void login() {
        // A null message means every field passed; otherwise the first error is shown and nothing
        // is sent.
        String errorMsg = checkForgetPassword();
        if (errorMsg == null) {
            String mobilePhone = etMobilePhone.getText().toString().trim();
            //存储手机号
            SharedPreferencesUtil.put(this, "loginCode", mobilePhone);
            String vcode = etCode.getText().toString().trim();

            String brandId=editJobNum.getText().toString().trim();

            // If encoding fails, the user sees a toast and no request is made.
            try{
                mobilePhone = DesCoder.encode(mobilePhone);
                vcode = DesCoder.encode(vcode);
            } catch (Exception e){
                e.printStackTrace();
                ToastUtils.showToast(this, "登录失败，请稍后再试");
                return;
            }
            // Task type 0 routes the reply to the login branch of onTaskFinished.
            TaskApi.verifyCodeLogin(this,brandId, mobilePhone, vcode, 0, this);
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }


    /**
     * Checks in order and returns the first error: empty company code, then the message from
     * StringUtil.checkMobilePhone, then an empty code. It returns null when all pass.
     */
    private String checkForgetPassword() {
        String errorMsg = null;
        String phone = etMobilePhone.getText().toString().trim();
        String authCode = etCode.getText().toString().trim();
        String brandId=editJobNum.getText().toString().trim();

        if(StringUtil.isNull(brandId)){
            errorMsg="公司代码不能为空";
            return errorMsg;
        }

        errorMsg = StringUtil.checkMobilePhone(phone);
        // The code is only checked once the phone passes, so a bad phone's message takes
        // precedence.
        if (errorMsg == null && StringUtil.isNull(authCode)) {
            errorMsg = "请输入验证码";
        }
        return errorMsg;
    }

    private void getAuthCode() {
        String phoneNum = etMobilePhone.getText().toString().trim();
        String brandId=editJobNum.getText().toString().trim();

        if(StringUtil.isNull(brandId)){
            ToastUtils.showToast(this,"公司代码不能为空");
            return;
        }

        String errorMsg = StringUtil.checkMobilePhone(phoneNum);
        if (errorMsg != null) {
            ToastUtils.showToast(this, errorMsg);
            return;
        }
        // On an encoding failure the request still goes out, with a null phone value.
        try {
            phoneNum = DesCoder.encode(phoneNum);
        } catch (Exception e) {
            e.printStackTrace();
            phoneNum = null;
        }
        // Task type 2 routes the reply to the send-code branch of onTaskFinished.
        TaskApi.staff_send_v_code(this, brandId,phoneNum, "1", "忘记密码", true, this, 2);
    }

    @Override
    public void onTaskFinished(int taskType, Response response) {
        super.onTaskFinished(taskType, response);
        switch (taskType) {
            case 0://登录
                // The body is cast to String and parsed as ResultDto; a null resultObject is
                // handled by saveInfo's toast.
                ResultDto<EntAccountDto> loginDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<EntAccountDto>>() {
                }.getType());
                if (loginDto != null) {
                    saveInfo(loginDto.getResultObject());
                } else {
                    ToastUtils.showToast(this, "用户数据出问题啦，请联系示例科技进行反馈");
                }
                break;
            case 2://发送验证码
                // Parsed with an untyped ResultDto, so resultObject is cast to Boolean; a null
                // value shows no message at all.
                ResultDto resultDto = GsonUtil.getInstance().fromJson(response.get().toString(), new TypeToken<ResultDto<Boolean>>() {
                }.getType());
                Boolean flag = (Boolean) resultDto.getResultObject();
                if (flag != null) {
                    if (flag) {
                        ToastUtils.showToast(this, "发送成功，请注意查收");
                        // Only after a reported success does getAuthCodeView get a listener that
                        // answers true.
                        getAuthCodeView.setOnRequestSuccessLIstener(new DownTimeButton.OnRequestSuccessLIstener() {
                            @Override
                            public boolean requestSuccessListener() {
                                return true;
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "发送失败，请稍后再试");
                    }
                }
                break;
        }
    }

    /**
     * 保存信息
     */
    private void saveInfo(EntAccountDto accountDto) {
        // Identity fields come from the atom, and storage, role and channel fields come from
        // getOtherInfos.
        if (accountDto != null) {
            EntAccountAtom accountAtom = accountDto.getAtom();
            String key = accountDto.getKey();
            String entAccountId = accountAtom.getEntAccountId();//账户id
            String brandId = accountAtom.getEntId();//品牌id
            String staffId = accountAtom.getStaffId();//员工id
            String displayName = accountAtom.getDisplayName();//员工姓名
            String headerPicUrl = accountAtom.getHeaderPicUrl();//头像路径
            String mobilePhone = accountAtom.getMobilePhone();//手机号
            String brandWechatName = accountAtom.getBrandWechatName();//品牌微信公众号名称
            String qrcodePicUrl = accountAtom.getQrcodePicUrl();//品牌微信公众号二维码路径
            //其它信息
            String storageId = accountDto.getOtherInfos().getStorageId();//门店Id
            String storageName = accountDto.getOtherInfos().getStorageName();//门店名称
            String storageCode = accountDto.getOtherInfos().getStorageCode();//门店编码
            String storageType = accountDto.getOtherInfos().getStorageType();//门店类型
            String roleId=accountDto.getOtherInfos().getRoleId();  //角色ID
            String channelId=accountDto.getOtherInfos().getChannelId();   //渠道ID
            String opChannelPath =accountDto.getOtherInfos().getChannelPath();  //渠道层级
            String channelName=accountDto.getOtherInfos().getChannelName();     //渠道名称
            //账户权限
            String roleName = "";//角色名称
            if (accountDto.getAuths() != null && accountDto.getAuths().size() > 0) {
                EntAccountAuthDto authDto = accountDto.getAuths().get(0);
                roleName = authDto.getRoleName();
            }
            SharedPreferencesUtil.put(this, "appkey", key);
            SharedPreferencesUtil.put(this, "mobilePhone", mobilePhone);
            // Only the portrait URL is replaced with an empty string when null; every other value
            // is stored exactly as returned.
            SharedPreferencesUtil.put(this, "portraitUrl", headerPicUrl == null ? "" : headerPicUrl);
            SharedPreferencesUtil.put(this, "brandId", brandId);
            SharedPreferencesUtil.put(this, "displayName", displayName);
            SharedPreferencesUtil.put(this, "storageName", storageName);
            SharedPreferencesUtil.put(this, "storageCode", storageCode);
            SharedPreferencesUtil.put(this, "staffId", staffId);
            SharedPreferencesUtil.put(this, "accountId", entAccountId);
            SharedPreferencesUtil.put(this, "storageId", storageId);
            SharedPreferencesUtil.put(this, "roleId", roleId); //角色ID
            SharedPreferencesUtil.put(this,"channelId",channelId); //渠道ID
            SharedPreferencesUtil.put(this,"opChannelPath",opChannelPath);
            SharedPreferencesUtil.put(this,"channelName",channelName);
            // The login flag is written after all account fields, just before MainActivity is
            // started.
            SharedPreferencesUtil.put(this, "isLogin", true);
            startActivity(new Intent(VerifyCodeLoginActivity.this, MainActivity.class));
            finishNoTransition();
        } else {
            ToastUtils.showToast(this, "用户数据出问题啦，请联系示例科技进行反馈");
        }
    }


    @Override
    public String getActivityName() {
        return "验证码登录";
    }
}

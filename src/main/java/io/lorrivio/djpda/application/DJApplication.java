package io.lorrivio.djpda.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.IRequest;

import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.utils.ConstantValues;
import io.lorrivio.djpda.utils.SPKeys;
import io.lorrivio.djpda.utils.SwitchBaseUrlUtil;
import io.lorrivio.djpda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application: sets the server address at start, keeps the open activities, and logs out.
 */
public class DJApplication extends Application {
    public static DJApplication mInstance;
    /**
     * DownTimeButton's saved countdown (remaining and save time), kept while the app lives.
     */
    public static Map<String, Long> map;

    /**
     * Open activities, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * The login keys LoginActivity.saveInfo writes. brandId and loginCode stay, so the login form
     * is filled in again.
     */
    private static final String[] LOGIN_KEYS = {SPKeys.APPKEY, SPKeys.MOBILE_PHONE, SPKeys.PORTRAIT_URL,
            SPKeys.DISPLAY_NAME, SPKeys.STORAGE_NAME, SPKeys.STORAGE_CODE, SPKeys.STAFFID, SPKeys.ACCOUNTID,
            SPKeys.STORAGEID, SPKeys.ROLEID, SPKeys.CHANNELID, SPKeys.CHANNEL_NAME, SPKeys.OPCHANNEL_PATH};

    public static DJApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        SwitchBaseUrlUtil.setBaseUrl(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The newest open activity that is not finishing, or null when there is none.
     */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Ends the session on the server, clears the saved login, closes every open activity and opens
     * LoginActivity in a new task.
     */
    public void logout(Context context) {
        String appkey = (String) SharedPreferencesUtil.getValue(this, SPKeys.APPKEY, "");
        if (!StringUtil.isNull(appkey)) {
            IRequest.post(this, ConstantValues.LOGOUT_PATH, 0).execute(null, appkey);
        }
        for (String key : LOGIN_KEYS) {
            SharedPreferencesUtil.remove(this, key);
        }
        SharedPreferencesUtil.put(this, SPKeys.ISLOGIN, false);
        exitApp();
        Context c = context != null ? context : this;
        c.startActivity(new Intent(c, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The account was logged in elsewhere: tells the user, then logs out.
     */
    public void kickOut(Activity activity, String message) {
        ToastUtils.showLongToast(this, StringUtil.isNull(message) ? "您的账号已在其他设备登录，请重新登录" : message);
        logout(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

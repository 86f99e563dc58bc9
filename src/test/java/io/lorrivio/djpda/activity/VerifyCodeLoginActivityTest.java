/*
 * Runs the SMS code login from the login screen to the main screen. VerifyCodeLoginActivity is
 * built from the intent the login screen started, and the code is read from server.store.smsCodes.
 * A wrong code is tried first and must start nothing, then the right one must start MainActivity,
 * store the login in shared preferences and finish the screen.
 */
package io.lorrivio.djpda.activity;

import android.view.View;
import android.widget.TextView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLoginActivityTest extends StandInTestBase {
    private static final String MOBILE = "13800000001";

    @Test
    public void codeFromTheServerLogsIn() {
        LoginActivity login = TestApp.start(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_et_brand)).setText(TestApp.COMPANY);
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(MOBILE);
        login.findViewById(R.id.login_txt_verifyLogin).performClick();
        ActivityController<VerifyCodeLoginActivity> screen =
                Robolectric.buildActivity(VerifyCodeLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        VerifyCodeLoginActivity verify = screen.get();

        View getCode = verify.findViewById(R.id.bt_get_authCode);
        getCode.performClick();
        TestApp.waitFor("code sent", () -> "发送成功，请注意查收".equals(TestApp.lastToast()));
        // Once the code is sent the button is disabled and the countdown shown.
        assertFalse(getCode.isEnabled());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.downTime_countdown).getVisibility());
        String code = server.store.smsCodes.get(MOBILE);

        TextView codeField = verify.findViewById(R.id.edit_authCode_forget_psw);
        // The wrong code is picked so that it differs from the real one whatever the server sent.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.txt_login).performClick();
        TestApp.waitFor("refusal", () -> "验证码错误".equals(TestApp.lastToast()));
        // A refused code starts no activity.
        assertNull(shadowOf(verify).getNextStartedActivity());

        codeField.setText(code);
        verify.findViewById(R.id.txt_login).performClick();
        TestApp.waitFor("main screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        TestApp.startNext(verify, MainActivity.class);
        assertTrue(SharedPreferencesUtil.getBooleanValues(app, "isLogin"));
        assertEquals("S1", SharedPreferencesUtil.getValue(app, "staffId", ""));
        // The stored appkey must be a session the server knows.
        assertTrue(server.store.sessions.containsKey((String) SharedPreferencesUtil.getValue(app, "appkey", "")));
        assertTrue(verify.isFinishing());
        screen.destroy();  // stops the countdown
    }
}

/*
 * Tests the login screen as the app's launcher. The form refuses an empty account, a password
 * under six characters and an empty company code with toasts, and starts nothing. A good login
 * saves isLogin and an appkey the server holds as a session, then opens the menu; after that,
 * launching again goes straight to MainActivity. A wrong password shows the server's message and
 * saves no login.
 */
package io.lorrivio.djpda.activity;

import android.content.Intent;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's login form, its checks, and a login against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTestBase {
    /**
     * The package's launch intent must resolve to LoginActivity; starting the activity from that
     * intent tests the real entry path.
     */
    private LoginActivity launcher() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
        return TestApp.start(LoginActivity.class, main);
    }

    @Test
    public void formRefusesEmptyOrShortInput() {
        LoginActivity login = launcher();
        assertNotNull(login.findViewById(R.id.login_et_phone));
        assertNotNull(login.findViewById(R.id.login_et_password));
        assertNotNull(login.findViewById(R.id.login_et_brand));
        // Each attempt leaves one field bad, and the toast shown last names that field's rule.
        TestApp.typeLogin(login, TestApp.COMPANY, "", "abc123");
        assertEquals("手机号或者工号不能为空", TestApp.lastToast());
        TestApp.typeLogin(login, TestApp.COMPANY, TestApp.ACCOUNT, "abc");
        assertEquals("密码不能小于6位", TestApp.lastToast());
        TestApp.typeLogin(login, "", TestApp.ACCOUNT, "abc123");
        assertEquals("公司代码不能为空", TestApp.lastToast());
        TestApp.settle();
        // Settling first gives any request time to answer, so a null here means none of the three
        // bad attempts opened a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goodLoginSavesTheStateAndOpensTheMenu() {
        MainActivity main = TestApp.login();
        assertTrue(SharedPreferencesUtil.getBooleanValues(app, "isLogin"));
        // The appkey saved on the device must be a key in the server's session map.
        assertTrue(server.store.sessions.containsKey((String) SharedPreferencesUtil.getValue(app, "appkey", "")));
        TestApp.waitFor("menu tiles", () -> TestApp.texts(main).contains("整手打包"));
        // with the login saved, the launcher goes straight on
        LoginActivity again = launcher();
        // A second launch with the login saved starts MainActivity at once.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = launcher();
        // Settles the launcher's start-up work before typing, so the later toast comes from the
        // login reply.
        TestApp.settle();
        TestApp.typeLogin(login, TestApp.COMPANY, TestApp.ACCOUNT, "wrong99");
        // the server's exceptionMessage
        TestApp.waitFor("refusal", () -> "账号或密码错误".equals(TestApp.lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refused login leaves isLogin unsaved.
        assertFalse(SharedPreferencesUtil.getBooleanValues(app, "isLogin"));
    }
}

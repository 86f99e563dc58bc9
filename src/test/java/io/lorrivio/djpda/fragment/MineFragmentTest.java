/*
 * Drives the Me tab of a logged-in MainActivity against the test server's store. One test checks
 * the profile shown after login, then edits the server's first staff record and clicks refresh to
 * see the new values on screen and in shared preferences. The other clicks logout and checks the
 * local login flag, the switch to LoginActivity, the server dropping the session, and the account
 * pre-filled on the login screen.
 */
package io.lorrivio.djpda.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.activity.MainActivity;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's profile, its refresh, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends StandInTestBase {
    @Test
    public void showsTheLoginAndRefreshesItFromTheServer() {
        MainActivity main = TestApp.showMeTab(TestApp.login());
        assertEquals("张三", TestApp.textOf(main, R.id.mine_name));
        assertEquals("13800000001", TestApp.textOf(main, R.id.mine_phone));
        assertEquals("总仓", TestApp.textOf(main, R.id.mine_storageName));

        // The first staff entry is treated as the logged-in account; storageId W2 is expected to
        // show as 华东仓, so the refresh shows a storage name, not the raw id.
        Store.Staff me = server.store.staff.get(0);
        me.displayName = "张三丰";
        me.mobilePhone = "13800000009";
        me.storageId = "W2";
        main.findViewById(R.id.mine_refresh).performClick();
        // The refresh is asynchronous, so the new name is polled for before the other fields are
        // read.
        TestApp.waitFor("refreshed profile", () -> TestApp.textOf(main, R.id.mine_name).equals("张三丰"));
        assertEquals("13800000009", TestApp.textOf(main, R.id.mine_phone));
        assertEquals("华东仓", TestApp.textOf(main, R.id.mine_storageName));
        // The storage name from the refresh is also kept under storageName in shared preferences.
        assertEquals("华东仓", SharedPreferencesUtil.getValue(app, "storageName", ""));
    }

    @Test
    public void logoutClearsTheLoginAndEndsTheSession() {
        MainActivity main = TestApp.showMeTab(TestApp.login());
        // Read before logout, because this appkey is the key the server's session map must lose
        // afterwards.
        String appkey = (String) SharedPreferencesUtil.getValue(app, "appkey", "");
        main.findViewById(R.id.mine_logout).performClick();
        // isLogin is checked right after the click with no wait, whereas the server-side end of
        // the session is polled for below.
        assertFalse(SharedPreferencesUtil.getBooleanValues(app, "isLogin"));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        TestApp.waitFor("session ended", () -> !server.store.sessions.containsKey(appkey));
        // Starting LoginActivity with the very intent logout sent checks that the phone field
        // comes pre-filled with the account and that the screen does not move on by itself.
        LoginActivity login = TestApp.start(LoginActivity.class, next);
        assertEquals(TestApp.ACCOUNT, ((TextView) login.findViewById(R.id.login_et_phone)).getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}

package io.lorrivio.djpda.base;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.utils.DesCoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session rules of error responses (G4), through the Me tab's refresh request. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends StandInTestBase {
    /** Logs in, refreshes the Me tab after the given change on the server, and expects a logout. */
    private MainActivity refreshLogsOut(Runnable onServer) {
        MainActivity main = TestApp.showMeTab(TestApp.login());
        onServer.run();
        main.findViewById(R.id.mine_refresh).performClick();
        TestApp.waitFor("logout", () -> !SharedPreferencesUtil.getBooleanValues(app, "isLogin"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    @Test
    public void lostOrTakenSessionLogsOut() throws Exception {
        // loginfailure: the server no longer knows the appkey
        refreshLogsOut(() -> server.store.sessions.clear());
        // kickout: the same account logs in elsewhere; the user is told
        String account = DesCoder.encode(TestApp.ACCOUNT), password = DesCoder.encode(TestApp.PASSWORD);
        refreshLogsOut(() -> {
            TaskApi.login(app, TestApp.COMPANY, account, password, "", "android", null);
            TestApp.waitFor("login elsewhere", () -> !server.store.kicked.isEmpty());
        });
        assertEquals("该账号已在其他设备登录", TestApp.lastToast());
    }
}

/*
 * Checks the Back key's exit rule on the main and login screens by sending one Back key-down event
 * at a time and reading the last toast and isFinishing.
 */
package io.lorrivio.djpda.activity;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back twice within 2 s on the main screen, or Back on the login screen, closes the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTestBase {
    /**
     * Sends only ACTION_DOWN with no matching ACTION_UP, so the asserts below hold only because
     * the screens react on the key-down event.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = TestApp.login();
        back(main);
        assertEquals("再按一次退出程序", TestApp.lastToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2200);  // the first press is forgotten
        back(main);
        // After the 2.2 s sleep this press counts as a first press again and only shows the toast;
        // the next press falls inside the window and finishes the screen.
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());

        LoginActivity login = TestApp.start(LoginActivity.class);
        back(login);
        assertTrue(login.isFinishing());
    }
}

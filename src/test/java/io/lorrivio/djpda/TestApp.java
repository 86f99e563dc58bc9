package io.lorrivio.djpda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.utils.SPKeys;
import io.lorrivio.djpda.utils.SwitchBaseUrlUtil;
import server.WarehouseServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server stand-in in-process, the app pointed at it, waiting for the main looper. */
public final class TestApp {
    public static final String COMPANY = "8001";
    public static final String ACCOUNT = "zhangsan";
    public static final String PASSWORD = "abc123";

    private TestApp() {
    }

    /** Starts a fresh server stand-in and points the baseUrl preference at it, as the start does. */
    public static WarehouseServer startServer() {
        WarehouseServer server = WarehouseServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("djpda", Context.MODE_PRIVATE).edit()
                .putString(SPKeys.BASE_URL, "http://127.0.0.1:" + server.getPort() + "/").commit();
        SwitchBaseUrlUtil.setBaseUrl(app);
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending requests answer: runs the main looper for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one started last, from its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from, next != null);
        assertTrue(next.getComponent().getClassName(), expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login() {
        LoginActivity login = start(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_et_brand)).setText(COMPANY);
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(ACCOUNT);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(PASSWORD);
        login.findViewById(R.id.login_txt_login).performClick();
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = startNext(login, MainActivity.class);
        settle();
        return main;
    }

    /** The visible texts of a screen, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package io.lorrivio.djpda;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.gprinter.Printer;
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
    /** The Bluetooth address of the printer stand-in. */
    public static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    private TestApp() {
    }

    /** Starts a fresh server stand-in and points the baseUrl preference at it, as the start does. */
    public static WarehouseServer startServer() {
        return startServer(0);
    }

    /** The same on the given port (0: any free one). */
    public static WarehouseServer startServer(int port) {
        WarehouseServer server = WarehouseServer.start(port);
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

    /** Fills in the login form and taps its login button. */
    public static void typeLogin(LoginActivity login, String company, String account, String password) {
        ((TextView) login.findViewById(R.id.login_et_brand)).setText(company);
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(account);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_txt_login).performClick();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login() {
        LoginActivity login = start(LoginActivity.class);
        typeLogin(login, COMPANY, ACCOUNT, PASSWORD);
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = startNext(login, MainActivity.class);
        settle();
        return main;
    }

    /** Logs in and opens the screen of the Home tab's menu tile that shows the given name. */
    public static <T extends Activity> T openFromMenu(String tileName, Class<T> screen) {
        MainActivity main = login();
        clickRow(main.getWindow().getDecorView(), tileName);
        return startNext(main, screen);
    }

    /** Shows the main screen's Me tab. */
    public static MainActivity showMeTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(1).performClick();
        settle();
        return main;
    }

    /** Clicks a view after the screens' 300 ms double-click guard has passed, and lets the click's requests answer. */
    public static void clickPastGuard(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle();
    }

    /** Taps an action button and confirms it in the tip dialog it shows. */
    public static void confirmAction(View button) {
        clickPastGuard(button);
        clickPastGuard(ShadowDialog.getLatestDialog().findViewById(R.id.dct_tv_ok));
    }

    public static void confirmAction(Activity screen, int button) {
        confirmAction(screen.findViewById(button));
    }

    /** Runs a list's batch action on its checked rows; returns its status dialog once every bill has its result. */
    public static Dialog runBatch(View button) {
        clickPastGuard(button);
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.dbrs_tv_ok).performClick();
        awaitBatch(status);
        return status;
    }

    /** Waits until every bill of a running batch has its result in the status dialog. */
    public static void awaitBatch(Dialog status) {
        View ok = status.findViewById(R.id.dbrs_tv_ok);
        RecyclerView rows = status.findViewById(R.id.dbrs_rv_info);
        waitFor("batch", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the next bill goes 2 s after a result
            for (int i = 0; i < rows.getChildCount(); i++) {   // each bill shows its result
                TextView result = rows.getChildAt(i).findViewById(R.id.ibrs_tv_status);
                if (result.getVisibility() != View.VISIBLE || "--".contentEquals(result.getText())) {
                    return false;
                }
            }
            return !ok.isEnabled();
        });
        settle();
    }

    /** Types a code into a scan field and sends it, as the scan gun does. */
    public static void enterCode(TextView field, String code) {
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    /** The first text view under the root that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list (or tile of a grid) under the root that shows the text, once it shows. */
    public static View rowShowing(View root, String text) {
        waitFor(text, () -> findText(root, text) != null);
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    public static View rowShowing(Activity screen, String text) {
        return rowShowing(screen.getWindow().getDecorView(), text);
    }

    /** Clicks the row (or tile) under the root that shows the text. */
    public static void clickRow(View root, String text) {
        rowShowing(root, text).performClick();
        settle();
    }

    /** Picks the row showing the text in the list dialog shown last and saves the choice. */
    public static void chooseInLatestDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickRow(root, text);
        for (int save : new int[]{R.id.dpls_tv_save, R.id.dls_tv_save, R.id.dlss_tv_save}) {
            if (root.findViewById(save) != null) {
                clickPastGuard(root.findViewById(save));
            }
        }
    }

    /** The row of the list whose texts hold the text, once the list shows it. */
    public static View rowContaining(RecyclerView list, String text) {
        waitFor(text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row holds " + text);
    }

    public static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Connects the printer stand-in as the Bluetooth screen does: a bonded device, its port opened. */
    public static void connectPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(PRINTER_ADDRESS)));
        Printer.connect(new PrinterDevices.Build().setConnMethod(ConnMethod.BLUETOOTH).setMacAddress(PRINTER_ADDRESS)
                .setCommand(Command.TSC).build());
        waitFor("printer", Printer::getConnectState);
    }

    private static File printerOutput() {
        return new File(System.getProperty("gprinter.output"));
    }

    /** The label commands the printer stand-in has printed since it was last cleared ("" for none). */
    public static String printedLabels() {
        try {
            File output = printerOutput();
            return output.exists() ? new String(Files.readAllBytes(output.toPath()), Charset.forName("GB18030")) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void clearPrintedLabels() {
        printerOutput().delete();
    }

    /** Screens of earlier tests stay registered on the process-wide bus: drops them, so only this test's screens get its events. */
    public static void unsubscribeEarlierScreens() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(screen);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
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

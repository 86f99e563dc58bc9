package io.lorrivio.djpda.activity.packing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the packing bills list, from the menu, and its batch submit and void. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PackingActivityTest {
    private WarehouseServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list row (or menu tile) that shows the text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text, v != null);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog runBatch(PackingActivity list, int button) {
        list.findViewById(button).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.dbrs_tv_ok).performClick();
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the next bill goes 2 s after a result
        TestApp.settle();
        return status;
    }

    @Test
    public void checkedBillsAreSubmittedOrVoidedOneByOne() {
        MainActivity main = TestApp.login();
        TestApp.waitFor("menu", () -> TestApp.texts(main).contains("装箱单"));
        row(main, "装箱单").performClick();
        PackingActivity list = TestApp.startNext(main, PackingActivity.class);
        TestApp.waitFor("rows", () -> TestApp.texts(list).contains("ZX202401001"));
        assertTrue(TestApp.texts(list).contains("ZX202401002\n\n发货方：总仓\n收货方：南京路店\n待装/装箱/差异\n2 / 0 / -2\n备注：门店补货\n"));

        row(list, "ZX202401001").performClick();
        row(list, "ZX202401002").performClick();
        Dialog status = runBatch(list, R.id.ap_tv_commit);
        assertTrue(TestApp.texts(status.getWindow().getDecorView())
                .contains("ZX202401002\n装箱单ZX202401002还没有装箱\nZX202401001\n成功\n"));
        assertEquals(5, server.store.bill("PK1001").state());
        assertEquals(3, server.store.bill("B1004").head.get("packingState"));
        assertEquals(1, server.store.bill("PK1002").state());
        status.findViewById(R.id.dbrs_tv_cancel).performClick();
        assertFalse(TestApp.texts(list).contains("ZX202401001"));

        row(list, "ZX202401002").performClick();
        status = runBatch(list, R.id.ap_tv_invalid);
        assertTrue(TestApp.texts(status.getWindow().getDecorView()).contains("批量作废\nZX202401002\n成功\n"));
        assertEquals(9, server.store.bill("PK1002").state());
    }
}

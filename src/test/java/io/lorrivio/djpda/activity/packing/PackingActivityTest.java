/*
 * Exercises the packing bills list, opened from the menu, on a 1500dp-high screen configuration.
 * The first test narrows the list with the storage filter, resets it, then batch-submits and
 * batch-voids checked rows. After each batch it reads the store to see which bills changed state.
 * The second test taps OK again while a batch is still running and checks that each bill is
 * reported once.
 */
package io.lorrivio.djpda.activity.packing;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The packing bills list, from the menu, its storage filter, and its batch submit and void. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PackingActivityTest extends StandInTestBase {
    @Test
    public void checkedBillsAreSubmittedOrVoidedOneByOne() {
        PackingActivity list = TestApp.openFromMenu("装箱单", PackingActivity.class);
        TestApp.waitFor("rows", () -> TestApp.texts(list).contains("ZX202401001"));
        // A row shows 待装/装箱/差异; for ZX202401002 that is 2 / 0 / -2, the difference being packed
        // minus pending.
        assertTrue(TestApp.texts(list).contains("ZX202401002\n\n发货方：总仓\n收货方：南京路店\n待装/装箱/差异\n2 / 0 / -2\n备注：门店补货\n"));
        // both are packed at 总仓: the storage filter 华东仓 lists neither, its reset both again
        TestApp.clickPastGuard(list.findViewById(R.id.lfi_ll_filter_btn));
        list.findViewById(R.id.fp_kp_packing_storage).findViewById(R.id.kp_value).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        TestApp.rowContaining(pop.getContentView().findViewById(R.id.refresh_list_rv), "华东仓").performClick();
        TestApp.clickPastGuard(list.findViewById(R.id.fp_tv_filter_confirm));
        // Both bills pack at 总仓, so filtering on 华东仓 empties the list and the reset brings both
        // rows back.
        TestApp.waitFor("none at 华东仓", () -> TestApp.texts(list).contains("数据为空"));
        TestApp.clickPastGuard(list.findViewById(R.id.lfi_ll_filter_btn));
        TestApp.clickPastGuard(list.findViewById(R.id.fp_tv_filter_reset));
        TestApp.waitFor("rows again", () -> TestApp.texts(list).contains("ZX202401002"));

        TestApp.clickRow(list.getWindow().getDecorView(), "ZX202401001");
        TestApp.clickRow(list.getWindow().getDecorView(), "ZX202401002");
        // The status dialog lists each checked bill with its result: ZX202401002 is refused
        // because it is unpacked, and ZX202401001 succeeds.
        Dialog status = TestApp.runBatch(list.findViewById(R.id.ap_tv_commit));
        assertTrue(TestApp.texts(status)
                .contains("ZX202401002\n装箱单ZX202401002还没有装箱\nZX202401001\n成功\n"));
        // Only PK1001 changes state, along with its source bill B1004's packingState; the refused
        // PK1002 stays at 1.
        assertEquals(5, server.store.bill("PK1001").state());
        assertEquals(3, server.store.bill("B1004").head.get("packingState"));
        assertEquals(1, server.store.bill("PK1002").state());
        status.findViewById(R.id.dbrs_tv_cancel).performClick();
        // Closing the status dialog refreshes the list, and the submitted bill no longer shows
        // there.
        assertFalse(TestApp.texts(list).contains("ZX202401001"));

        TestApp.clickRow(list.getWindow().getDecorView(), "ZX202401002");
        status = TestApp.runBatch(list.findViewById(R.id.ap_tv_invalid));
        assertTrue(TestApp.texts(status).contains("批量作废\nZX202401002\n成功\n"));
        assertEquals(9, server.store.bill("PK1002").state());
    }

    /**
     * While a batch runs, OK is disabled, and a second tap must not send any bill twice.
     */
    @Test
    public void okTappedAgainWhileTheBatchRunsSendsNoBillAgain() {
        PackingActivity list = TestApp.openFromMenu("装箱单", PackingActivity.class);
        TestApp.waitFor("rows", () -> TestApp.texts(list).contains("ZX202401002"));
        TestApp.clickRow(list.getWindow().getDecorView(), "ZX202401001");
        TestApp.clickRow(list.getWindow().getDecorView(), "ZX202401002");
        TestApp.clickPastGuard(list.findViewById(R.id.ap_tv_commit));
        Dialog status = ShadowDialog.getLatestDialog();
        View ok = status.findViewById(R.id.dbrs_tv_ok);
        ok.performClick();
        TestApp.settle();   // the first bill's result is in, the second bill goes 2 s later
        assertFalse(ok.isEnabled());
        long now = SystemClock.uptimeMillis();
        // performClick would call the listener even on a disabled view, so a real down/up touch
        // pair is sent; a disabled view takes it without clicking.
        ok.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ok.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The batch finishes, and each bill appears once in the results.
        TestApp.awaitBatch(status);
        assertTrue(TestApp.texts(status).contains("ZX202401002\n装箱单ZX202401002还没有装箱\nZX202401001\n成功\n"));
    }
}

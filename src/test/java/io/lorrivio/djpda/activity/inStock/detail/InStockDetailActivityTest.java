/*
 * Opens in-stock bill details directly, with the intent the list would build, and checks the info
 * dialog, each kind's edit screen, scanning, submit and cancel against server.store. open derives
 * the source and biz extras from the bill's billSource. confirm runs a confirmed action and waits
 * for the detail to close. In the loop, each kind is edited through its own started activity, and
 * the next kind opens a fresh detail.
 */
package io.lorrivio.djpda.activity.inStock.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.activity.inStock.edit.allocate.AllocateInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.distribution.DistributionInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.purchase.PurchaseInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.refund.RefundInStockEditActivity;
import io.lorrivio.djpda.view.listChild.KeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-stock bill's detail (header, items, info, code field), its edit screens, submit and cancel. */
@RunWith(RobolectricTestRunner.class)
public class InStockDetailActivityTest extends StandInTestBase {
    @Before
    public void logIn() {
        // Every test logs in first, since open starts the detail without going through the menu.
        TestApp.login();
    }

    /** The detail as the list opens it for a row (the list passes the source's biz type). */
    private InStockDetailActivity open(String billId, String code) {
        String source = server.store.bill(billId).s("billSource");
        // bill_biz is looked up in a space-separated source/biz table. For billSource 3020,
        // splitting on "3020 " leaves "12 3030 80" as the second part, and its first two
        // characters give "12". A source missing from the table leaves only one part, and the [1]
        // index throws.
        Intent intent = new Intent(app, InStockDetailActivity.class)
                .putExtra("bill_Id", billId).putExtra("bill_source", Integer.parseInt(source))
                .putExtra("bill_biz", "3000 60 3010 70 3020 12 3030 80".split(source + " ")[1].substring(0, 2))
                .putExtra("is_hand_work", false);
        InStockDetailActivity detail = TestApp.start(InStockDetailActivity.class, intent);
        // Waiting for the bill code makes sure the detail has loaded before a test taps anything.
        TestApp.waitFor(code, () -> TestApp.texts(detail).contains(code));
        return detail;
    }

    private static void confirm(Activity screen, int button) {
        TestApp.confirmAction(screen, button);
        // Only actions that end by closing the detail can use this helper; a refused action leaves
        // the detail open and the wait fails.
        TestApp.waitFor("done", screen::isFinishing);
    }

    @Test
    public void showsTheBillAndEditsEachKind() {
        // Each row holds the bill id, the bill code, the edit activity the info dialog must start
        // for that kind, and the sender name both screens show.
        String[][] kinds = {{"B2003", "RK202401003", AllocateInStockEditActivity.class.getName(), "总仓"},
                {"B2002", "RK202401002", DistributionInStockEditActivity.class.getName(), "华东仓"},
                {"B2001", "RK202401001", PurchaseInStockEditActivity.class.getName(), "杭州织造厂"},
                {"B2004", "RK202401004", RefundInStockEditActivity.class.getName(), "南京路店"}};
        // Set before the loop so the final check can show that saving B2003's edit keeps this
        // receiver.
        server.store.bill("B2003").head.put("receiverLinkman", "钱店长");
        for (String[] kind : kinds) {
            InStockDetailActivity detail = open(kind[0], kind[1]);
            TestApp.clickPastGuard(detail.findViewById(R.id.aisd_header));
            Dialog info = ShadowDialog.getLatestDialog();
            TestApp.waitFor("info", () -> TestApp.texts(info).contains(kind[3]));
            TestApp.clickPastGuard(info.findViewById(R.id.dbi_tv_edit));
            // The edit activity is read from the started intent and launched with it, so the edit
            // gets exactly the extras the detail passed.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(kind[2], next.getComponent().getClassName());
            Activity edit = TestApp.start(activityClass(kind[2]), next);
            TestApp.waitFor("edit " + kind[1], () -> TestApp.texts(edit).contains(kind[1]) && TestApp.texts(edit).contains(kind[3]));
            ((KeView) edit.findViewById(R.id.aise_ke_remark)).setValue("改" + kind[0]);
            TestApp.clickPastGuard(edit.findViewById(R.id.aise_tv_confirm));
            TestApp.waitFor("saved", edit::isFinishing);
            assertEquals("改" + kind[0], server.store.bill(kind[0]).s("billRemark"));
            // The sender name is unchanged after saving, so the edit keeps fields it only
            // displays.
            assertEquals(kind[3], server.store.bill(kind[0]).s("outStorageName"));
        }
        assertEquals("钱店长", server.store.bill("B2003").s("receiverLinkman"));   // the bill's own receiver stays
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(String name) {
        try {
            // The cast is unchecked because forName returns Class<?>; every name passed here comes
            // from a getName() call in kinds.
            return (Class<Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void submitsCancelsAndOpensTheScan() {
        InStockDetailActivity detail = open("B2001", "RK202401001");
        TestApp.waitFor("items", () -> TestApp.texts(detail).contains("NZK2024"));
        assertTrue(TestApp.texts(detail).contains("发货方：杭州织造厂"));
        TestApp.clickPastGuard(detail.findViewById(R.id.aisd_iv_toscan));
        Intent scan = shadowOf(detail).getNextStartedActivity();
        assertEquals(BillCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // In-stock scans start with bill_type 30, while the out-stock detail passes 20.
        assertEquals(30, scan.getIntExtra("bill_type", 0));
        confirm(detail, R.id.aisd_tv_commit);
        assertEquals(5, server.store.bill("B2001").state());
        // The detail returns RESULT_OK after a submit, so whatever opened it can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        InStockDetailActivity other = open("B2002", "RK202401002");
        // The state changes on the server after the detail has loaded, so the refusal comes from
        // the server's check at action time and is shown as a toast.
        server.store.bill("B2002").state(9);
        TestApp.confirmAction(other, R.id.aisd_tv_invalid);
        assertEquals("单据RK202401002状态不允许此操作", TestApp.lastToast());
        // Back at state 1, the same cancel goes through.
        server.store.bill("B2002").state(1);
        confirm(other, R.id.aisd_tv_invalid);     // a refused cancel leaves the buttons working
        assertEquals(9, server.store.bill("B2002").state());
    }
}

/*
 * Drives the four recording screens (single and hand, in and out) against bills held in
 * server.store. A bill is either loaded by scanning its bill code or built by picking a source and
 * parties, then goods are scanned in by unique code or hand code, and submitting posts them. The
 * helpers mimic the scan gun, the picker dialogs and the submit button, and each one waits for the
 * screen's asynchronous answer before the test reads toasts or store state. Each test checks
 * refusals first (wrong state, wrong direction, duplicate code), then the counted goods and stock
 * on the server.
 */
package io.lorrivio.djpda.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods recorded by unique code or hand code against a submitted (or hand-built) in- or out-stock bill. */
@RunWith(RobolectricTestRunner.class)
public class RecordToSubmittedBillTest extends StandInTestBase {
    /**
     * Every recording screen is started only after a logged-in session exists.
     */
    @Before
    public void logIn() {
        TestApp.login();
    }

    /** Types a code into a scan field and sends it, as the scan gun does. */
    private static void scan(Activity screen, int field, String code) {
        TextView et = screen.findViewById(field);
        et.setText(code);
        // IME_ACTION_DONE is the event the screen reads a finished code from.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Idling the main looper lets the request start and its loading dialog appear before the
        // latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is taken as this request's loading dialog, and the wait ends once it
        // hides, after the answer has been handled.
        TestApp.waitFor("answer to " + code, () -> !loading.isShowing());
    }

    /** Opens a picker from its row and taps the entry that shows the text. */
    private static void pick(Activity screen, int row, String text) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_listView);
        // Picker entries load asynchronously, so the search over the children starts only once the
        // text is shown somewhere in the list.
        TestApp.waitFor(text, () -> TestApp.texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(text)) {
                // The child index is passed as both position and id; it equals the adapter
                // position only while the list sits at its top.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
    }

    private static void submit(Activity screen, String toast) {
        // Counting toasts before the click lets the wait tell a new toast from an earlier one with
        // the same text.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btn_submit).performClick();
        TestApp.waitFor(toast, () -> ShadowToast.shownToastCount() > shown && toast.equals(TestApp.lastToast()));
    }

    /** The newest bill's type, source, state, out and in storage and counted goods. */
    private String newestBillSummary() {
        Store.Bill made = newestBill();
        // Joins the fields in a fixed order so a single string compare covers them, e.g. "30 3020
        // 5 SP1 W1 {K101=1, K102=2, K103=1}" is type 30, source 3020, state 5, out SP1, in W1 and
        // the counted map.
        return String.join(" ", made.s("billType"), made.s("billSource"), String.valueOf(made.state()),
                made.s("outStorageId"), made.s("inStorageId"), made.counted().toString());
    }

    @Test
    public void recordsGoodsIntoASubmittedOrHandBuiltInBill() {
        // Only B2002 is put at state 5, and after RK202401002 is submitted its counted goods are
        // read from B2002, while RK202401001 is refused as not submitted.
        server.store.bill("B2002").state(5);
        SignleInStockActivity single = TestApp.start(SignleInStockActivity.class);
        scan(single, R.id.bill_info_billCode, "RK202401001");
        assertEquals("只有已提交单据才能进行录入！", TestApp.lastToast());
        scan(single, R.id.bill_info_billCode, "CK202401001");
        assertEquals("只有入库单据才能进行录入！", TestApp.lastToast());
        scan(single, R.id.bill_info_billCode, "RK202401002");
        assertTrue(TestApp.texts(single).contains("调拨入库"));
        scan(single, R.id.et_code, "U1001");
        scan(single, R.id.et_code, "U1013");
        scan(single, R.id.et_code, "U1001");
        // The second U1001 is refused as a duplicate, so only U1001 and U1013 are submitted.
        assertEquals("请勿重复录入！", TestApp.lastToast());
        submit(single, "入库成功");
        // Counted goods are keyed by goods id; the two unique codes give one each of K101 and
        // K104.
        assertEquals("{K101=1, K104=1}", server.store.bill("B2002").counted().toString());
        assertEquals(21, (int) server.store.stock.get("W1").get("K101"));
        // After a successful submit the scanned codes are gone from the screen.
        assertTrue(!TestApp.texts(single).contains("U1001"));

        HandInStockActivity hand = TestApp.start(HandInStockActivity.class);
        pick(hand, R.id.bill_info_billSource, "采购入库");
        pick(hand, R.id.bill_info_supplierLayout, "杭州织造厂");
        scan(hand, R.id.et_code, "H000001");
        submit(hand, "入库成功");
        // The single scan of hand code H000001 expands into several goods: one K101, two K102 and
        // one K103.
        assertEquals("30 3020 5 SP1 W1 {K101=1, K102=2, K103=1}", newestBillSummary());
    }

    @Test
    public void recordsGoodsIntoAHandBuiltOrSubmittedOutBill() {
        SignleOutStockActivity single = TestApp.start(SignleOutStockActivity.class);
        pick(single, R.id.bill_info_billSource, "调拨出库");
        pick(single, R.id.bill_info_inChannelLayout, "华东分公司");
        pick(single, R.id.bill_info_inStorageLayout, "华东仓");
        scan(single, R.id.et_code, "U1004");
        scan(single, R.id.et_code, "U2001");
        submit(single, "出库成功");
        // The built out bill reads type 20, source 2010, state 5, out storage W1 and in storage
        // W2, with one each of the two scanned goods.
        assertEquals("20 2010 5 W1 W2 {K102=1, K201=1}", newestBillSummary());
        // K102 stock in W1 is left at 29 after the one unit sent out.
        assertEquals(29, (int) server.store.stock.get("W1").get("K102"));

        // Only B1001 is put at state 5, and CK202401001's goods are later read from B1001, while
        // CK202401002 is refused as not submitted.
        server.store.bill("B1001").state(5);
        HandOutStockActivity hand = TestApp.start(HandOutStockActivity.class);
        scan(hand, R.id.bill_info_billCode, "CK202401002");
        assertEquals("只有已提交单据才能进行录入！", TestApp.lastToast());
        scan(hand, R.id.bill_info_billCode, "RK202401001");
        assertEquals("只有出库单据才能进行录入！", TestApp.lastToast());
        scan(hand, R.id.bill_info_billCode, "CK202401001");
        scan(hand, R.id.et_code, "H000001");
        submit(hand, "出库成功");
        // H000001 adds one K101, so K101=3 shows that B1001 already held counted goods before this
        // scan.
        assertEquals("{K101=3, K102=2, K103=1}", server.store.bill("B1001").counted().toString());
    }
}

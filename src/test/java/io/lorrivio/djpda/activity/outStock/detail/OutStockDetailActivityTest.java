/*
 * Tests the out-stock bill detail, opened from the list or directly with the list's extras. It
 * covers the header and item table, adding goods from the code field, and submit, cancel, pick,
 * pack and express edits against server.store. open builds the intent from the bill's own head,
 * and loaded waits for the diff label and then settles, so each test starts from a fully drawn
 * detail. Role functions removed in a test apply to details opened afterwards. A refused action
 * leaves the detail open and usable.
 */
package io.lorrivio.djpda.activity.outStock.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.outStock.OutStockActivity;
import io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity;
import io.lorrivio.djpda.adapter.BillTableAdapter;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.listChild.KeView;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An out-stock bill's detail, its code field and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OutStockDetailActivityTest extends StandInTestBase {
    @Before
    public void logIn() {
        // Every test logs in first, since open and the list start activities directly.
        TestApp.login();
    }

    /** Opens the detail as the list does for a row. */
    private OutStockDetailActivity open(String billId) {
        Store.Bill b = server.store.bill(billId);
        // bill_biz is fixed at "60" for every bill, and is_packing is true only when the head's
        // isPacking is Boolean.TRUE, so a missing value gives false.
        Intent i = new Intent(app, OutStockDetailActivity.class).putExtra("bill_Id", billId)
                .putExtra("bill_source", Integer.parseInt(b.s("billSource"))).putExtra("bill_biz", "60")
                .putExtra("packing_bill_id", b.s("packingBillId")).putExtra("is_packing", b.head.get("isPacking") == Boolean.TRUE);
        return loaded(TestApp.start(OutStockDetailActivity.class, i));
    }

    private static OutStockDetailActivity loaded(OutStockDetailActivity d) {
        // "差异：" appears once the bill's totals are drawn, and settle then runs the posted work
        // that fills the item table.
        TestApp.waitFor("bill", () -> TestApp.texts(d).contains("差异："));
        TestApp.settle();
        return d;
    }

    private static String firstSku(OutStockDetailActivity d) {
        RecyclerView rv = d.findViewById(R.id.aosd_rv_scan_result);
        // Reads the table adapter's first item, so the sort order can be checked without looking
        // at views.
        return ((BillTableAdapter) rv.getAdapter()).getData().get(0).getGoods().getSkuCode();
    }

    @Test
    public void fromTheListItShowsAndSubmits() {
        OutStockActivity list = TestApp.start(OutStockActivity.class);
        RecyclerView rows = list.findViewById(R.id.refresh_list_rv);
        TestApp.waitFor("rows", () -> rows.getAdapter().getItemCount() == 4);
        // Row 3 is scrolled into view and laid out before its holder is looked up below.
        rows.scrollToPosition(3);
        TestApp.settle();
        assertEquals("CK202401001", ((BillInfo) ((io.lorrivio.djpda.adapter.BillAdapter) rows.getAdapter()).getItem(3)).getBillCode());
        // Tapping the row's right area opens the detail instead of checking the row.
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ib_right_area).performClick();
        // peek leaves the intent queued for startNext and keeps it so the result can be sent back
        // to the list at the end.
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        OutStockDetailActivity d = loaded(TestApp.startNext(list, OutStockDetailActivity.class));
        // The diff is shipped minus waiting, here 2 − 10 = −8.
        assertTrue(TestApp.texts(d), TestApp.texts(d).contains("CK202401001\n发货方：总仓\n收货方：华东仓\n备注：补货华东仓\n待出：10\n出库：2\n差异：-8"));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.aosd_rv_scan_result)).getAdapter().getItemCount());
        TestApp.clickPastGuard(d.findViewById(R.id.ihbf_tv_h_bill_num));
        assertEquals("TX2024-01-S", firstSku(d));  // 2 shipped, descending
        // A second tap reverses the order and brings TX2024-01-M to the top.
        TestApp.clickPastGuard(d.findViewById(R.id.ihbf_tv_h_bill_num));
        assertEquals("TX2024-01-M", firstSku(d));
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_header));
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.texts(info).contains("出库类型：\n调拨出库\n出库单号：\nCK202401001"));
        // With all role functions, the info dialog shows its edit button; the last test hides it.
        assertEquals(View.VISIBLE, info.findViewById(R.id.dbi_tv_edit).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_iv_toscan));
        // Out-stock scans start with bill_type 20.
        assertEquals(20, shadowOf(d).getNextStartedActivity().getIntExtra("bill_type", 0));
        TestApp.confirmAction(d, R.id.aosd_tv_commit);
        assertEquals(5, server.store.bill("B1001").state());
        // A successful submit moves B1001 to 5, closes the detail and returns RESULT_OK.
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Delivering that result to the list makes it reload, and the submitted bill leaves it.
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, null);
        TestApp.waitFor("list refreshed", () -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aCodeTypedInTheCodeFieldIsAddedToTheBill() {
        OutStockDetailActivity d = open("B1002");
        // An unknown code is refused with a toast that names it, and nothing is added.
        TestApp.enterCode(d.findViewById(R.id.lbsi_et_code), "NO-SUCH");
        assertEquals("条码不存在: NO-SUCH", TestApp.lastToast());
        ((TextView) d.findViewById(R.id.lbsi_et_num)).setText("2");
        // The number field sets the quantity, so entering TX2024-01-M with 2 stores 2 of K102 on
        // the bill.
        TestApp.enterCode(d.findViewById(R.id.lbsi_et_code), "TX2024-01-M");
        assertEquals(Integer.valueOf(2), server.store.bill("B1002").groups.get("").get("K102"));
        // With 2 shipped, a diff of −6 means the bill waits for 8, since 2 − 8 = −6.
        TestApp.waitFor("refreshed", () -> TestApp.texts(d).contains("出库：2\n差异：-6"));
    }

    @Test
    public void submitShortDistributionContinuesOutFromAnotherStorage() {
        Map<String, Integer> shipped = new HashMap<>();
        shipped.put("K102", 3);
        // Shipping only 3 of K102 leaves the bill short, so submit asks whether to continue out
        // instead of finishing.
        server.store.bill("B1002").groups.put("", shipped);
        OutStockDetailActivity d = open("B1002");
        TestApp.confirmAction(d, R.id.aosd_tv_commit);
        TestApp.waitFor("continue out", () -> TestApp.texts(ShadowDialog.getLatestDialog()).contains("继续出库"));
        Dialog storage = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(storage).contains("总仓"));  // the bill's own storage first
        TestApp.clickPastGuard(storage.findViewById(R.id.dss_kv_storage));
        // Choosing another storage moves the shortfall to a new bill that ships from that storage.
        TestApp.chooseInLatestDialog("华东仓");
        TestApp.clickPastGuard(storage.findViewById(R.id.dss_tv_ok));
        assertEquals(5, server.store.bill("B1002").state());
        Store.Bill next = server.store.bill(server.store.bill("B1002").s("nextBillId"));
        assertEquals("W2", next.s("outStorageId"));
        // The new bill's demand is what B1002 did not ship, including K105, none of which was
        // shipped.
        assertEquals("{K102=1, K105=4}", next.demand.toString());
        // The detail then opens the new bill, which keeps the receiver and has the chosen storage
        // as sender.
        OutStockDetailActivity nextDetail = loaded(TestApp.startNext(d, OutStockDetailActivity.class));
        assertTrue(TestApp.texts(nextDetail).contains(next.s("billCode") + "\n发货方：华东仓\n收货方：南京路店"));
    }

    @Test
    public void cancelPackPickAndExpress() {
        // B1003 is cancelled to state 9 through the confirm dialog.
        TestApp.confirmAction(open("B1003"), R.id.aosd_tv_invalid);
        assertEquals(9, server.store.bill("B1003").state());
        OutStockDetailActivity d = open("B1004");
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_tv_pack));  // packing already: its packing bill opens
        assertEquals("PK1001", shadowOf(d).getNextStartedActivity().getStringExtra("bill_Id"));
        // Picking sets pickingState to 2, stored as text in the head, and closes the detail.
        TestApp.confirmAction(d, R.id.aosd_tv_pick);
        assertEquals("2", server.store.bill("B1004").s("pickingState"));
        assertTrue(d.isFinishing());

        d = open("B1001");
        // B1001 is not packing yet, so pack creates a packing bill and opens it in
        // PackingDetailActivity.
        TestApp.confirmAction(d, R.id.aosd_tv_pack);
        String packing = server.store.bill("B1001").s("packingBillId");
        assertEquals("B1001", server.store.bill(packing).s("refBillId"));
        Intent started = shadowOf(d).getNextStartedActivity();
        assertEquals(PackingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(packing, started.getStringExtra("bill_Id"));
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_tv_express_edit));
        Dialog express = ShadowDialog.getLatestDialog();
        TestApp.clickPastGuard(express.findViewById(R.id.dee_kv_shipping_methods));
        TestApp.chooseInLatestDialog("快递");
        TestApp.clickPastGuard(express.findViewById(R.id.dee_kv_exp_comp));
        TestApp.chooseInLatestDialog("顺丰速运");
        TestApp.clickPastGuard(express.findViewById(R.id.dee_tv_save));
        // Saving without an express number is refused; the chosen method and company stay in the
        // dialog, and the retry below saves them.
        assertEquals("快递单号不能为空", TestApp.lastToast());
        ((KeView) express.findViewById(R.id.dee_ke_exp_order_no)).setValue("SF123");
        TestApp.clickPastGuard(express.findViewById(R.id.dee_tv_save));
        Map<String, Object> head = server.store.bill("B1001").head;
        // The chosen method and company are saved as their ids, together with the typed number.
        assertEquals("1 E1 SF123", head.get("shippingMethod") + " " + head.get("expCompId") + " " + head.get("expOrderNo"));
        assertTrue(TestApp.texts(d).contains("装箱中"));  // reloaded after the express change
    }

    @Test
    public void refusedSubmitStaysAndButtonsFollowTheRole() {
        OutStockDetailActivity d = open("B1002");
        TestApp.confirmAction(d, R.id.aosd_tv_commit);
        // The refusal is shown as a toast, and the detail stays open.
        assertEquals("单据CK202401002没有录入商品，不能提交", TestApp.lastToast());
        assertFalse(d.isFinishing());
        TestApp.confirmAction(d, R.id.aosd_tv_invalid);  // the screen takes actions again after a refusal
        assertEquals(9, server.store.bill("B1002").state());

        // Without these two functions, the express button is hidden and the info dialog's edit
        // button is GONE, while submit stays visible.
        server.store.roles.get(0).functions.removeAll(java.util.Arrays.asList("110102", "110107"));
        d = open("B1001");
        assertEquals(View.INVISIBLE, d.findViewById(R.id.aosd_tv_express_edit).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.aosd_tv_commit).getVisibility());
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_header));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dbi_tv_edit).getVisibility());
    }
}

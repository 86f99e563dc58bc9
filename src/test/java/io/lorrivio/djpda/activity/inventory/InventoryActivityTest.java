/*
 * Tests stocktaking bills opened from the menu: taking codes in the detail, adding goods by scan,
 * the summary against the paper stock, submit, and batch void from the list. tap and dialog find a
 * row or a dialog by what it shows, so they need the views laid out; that is why TestApp.settle
 * follows each step that posts work. The steps of the first test build on each other, so codes
 * added early decide the counts, sums and final stock asserted later.
 */
package io.lorrivio.djpda.activity.inventory;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.activity.inventory.detail.InventoryDetailActivity;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stocktaking bills, from the Home tab's 库存 grid: a bill's taking codes (a refused one, the last one deleted), scans, summary and submit; batch void. */
@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest extends StandInTestBase {
    /** Taps the view of the given id (the row itself for 0) in the row of a list that shows the given text. */
    private static void tap(RecyclerView rv, String text, int id) {
        // rowContaining finds the row by its shown text; an id of 0 clicks the row itself, which
        // is how the batch test checks rows.
        View row = TestApp.rowContaining(rv, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The showing dialog that holds the view of the given id. */
    private static Dialog dialog(int id) {
        // A test may have shown several dialogs, so filtering on isShowing and the id and keeping
        // the last match picks the newest open one; with no match, get throws and the test fails.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b).get();
    }

    private static InventoryActivity openList() {
        InventoryActivity list = TestApp.openFromMenu("盘点单", InventoryActivity.class);
        // settle lets the list finish loading, since the tests tap rows right after.
        TestApp.settle();
        return list;
    }

    @Test
    public void takingCodesAndScansCountTheBillAndSubmitSetsTheStock() {
        InventoryActivity list = openList();
        tap(list.findViewById(R.id.refresh_list_rv), "PD202401001", R.id.ii_right_area);
        InventoryDetailActivity detail = TestApp.startNext(list, InventoryDetailActivity.class);
        TestApp.settle();
        assertEquals("142 / 48 / -94", TestApp.textOf(detail, R.id.ii_tv_datas));  // paper (W1's stock) / counted (A01) / diff
        // add a taking code: an empty one is refused
        detail.findViewById(R.id.aid_ll_add_code).performClick();
        // The taking-code input dialog is found by its OK button.
        Dialog input = dialog(R.id.dci_tv_ok);
        input.findViewById(R.id.dci_tv_ok).performClick();
        assertEquals("盘点号不能为空", TestApp.lastToast());
        ((TextView) input.findViewById(R.id.dci_et_content)).setText("A01");
        input.findViewById(R.id.dci_tv_ok).performClick();
        TestApp.settle();
        // The code is refused twice before A02 is accepted: empty text is refused at once, but the
        // duplicate A01 is only reported after settle.
        assertEquals("盘点号已存在: A01", TestApp.lastToast());
        detail.findViewById(R.id.aid_ll_add_code).performClick();    // a refused code leaves the buttons working
        ((TextView) input.findViewById(R.id.dci_et_content)).setText("A02");
        input.findViewById(R.id.dci_tv_ok).performClick();
        TestApp.settle();
        // A02 now sits next to A01 in ST1001's groups on the server.
        assertEquals(Arrays.asList("A01", "A02"), server.store.bill("ST1001").groups.keySet().stream().toList());
        // add goods to A02 through the scan screen
        RecyclerView codes = detail.findViewById(R.id.figbc_rv_goods);
        tap(codes, "A02", R.id.iibc_tv_add_goods);
        BillCodeScanActivity scan = TestApp.startNext(detail, BillCodeScanActivity.class);
        // Entering the barcode adds one unit of K101 to A02 at once, with no separate save.
        TestApp.enterCode(scan.findViewById(R.id.abcs_et_code), "6900000000101");
        assertEquals(Collections.singletonMap("K101", 1), server.store.bill("ST1001").groups.get("A02"));
        // The counts are only reread after a refresh, so counted goes from 48 to 49 and the diff
        // from 48 − 142 = −94 to 49 − 142 = −93.
        detail.findViewById(R.id.aid_tv_refresh).performClick();
        TestApp.settle();
        assertEquals("142 / 49 / -93", TestApp.textOf(detail, R.id.ii_tv_datas));
        assertTrue(TestApp.texts(codes).contains("盘点号：A02\n数量：1"));
        // a code's goods
        tap(codes, "A01", R.id.iibc_ll_item);
        TestApp.settle();
        Dialog goods = dialog(R.id.dig_tv_title);
        // Each goods row is shown as separate lines and ends with its count of 28.
        assertTrue(TestApp.texts(goods).contains("TX2024-01-M\n白色\nM\n\n28"));
        goods.dismiss();
        // the summary sums the counts against the paper stock; diff sorted descending
        detail.findViewById(R.id.aid_tv_summary).performClick();
        TestApp.settle();
        detail.findViewById(R.id.higf_tv_h_diff_num).performClick();
        @SuppressWarnings("unchecked")
        InventoryGoodsDto top = ((BaseQuickAdapter<InventoryGoodsDto, ?>) ((RecyclerView) detail.findViewById(R.id.figbs_rv_goods))
                .getAdapter()).getData().get(0);
        // The top row has 20 on paper and 21 counted, so its diff is 21 − 20 = 1.
        assertEquals("TX2024-01-S 20 21 1", top.getSkuCode() + " " + top.getDemandNumber() + " " + top.getBillNumber() + " " + top.getDiffNumber());
        // delete A02, then submit: the full stocktaking sets W1's stock to the counts
        detail.findViewById(R.id.aid_tv_inventory_num).performClick();
        TestApp.settle();
        tap(codes, "A02", R.id.iibc_tv_del_code);
        // Deleting a code asks for confirmation first, and the code is only removed once OK is
        // tapped.
        dialog(R.id.dct_tv_ok).findViewById(R.id.dct_tv_ok).performClick();
        TestApp.settle();
        assertFalse(server.store.bill("ST1001").groups.containsKey("A02"));
        detail.findViewById(R.id.aid_tv_commit).performClick();
        dialog(R.id.dct_tv_ok).findViewById(R.id.dct_tv_ok).performClick();
        TestApp.waitFor("submit", detail::isFinishing);
        // The submitted detail closes and returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(5, server.store.bill("ST1001").state());
        // After the submit, W1's stock equals the remaining counts, and every listed goods without
        // a count is set to 0.
        assertEquals("{K101=20, K102=28, K103=0, K104=0, K105=0, K106=0, K201=0, K202=0, K203=0}", server.store.stock.get("W1").toString());
        // on another bill, deleting its only taking code empties the list
        tap(list.findViewById(R.id.refresh_list_rv), "PD202401002", R.id.ii_right_area);
        InventoryDetailActivity other = TestApp.startNext(list, InventoryDetailActivity.class);
        TestApp.settle();
        other.findViewById(R.id.aid_ll_add_code).performClick();
        Dialog add = dialog(R.id.dci_tv_ok);
        ((TextView) add.findViewById(R.id.dci_et_content)).setText("B01");
        add.findViewById(R.id.dci_tv_ok).performClick();
        RecyclerView otherCodes = other.findViewById(R.id.figbc_rv_goods);
        // B01 was just added, so it is PD202401002's only taking code, and deleting it must leave
        // the list without it.
        tap(otherCodes, "B01", R.id.iibc_tv_del_code);
        dialog(R.id.dct_tv_ok).findViewById(R.id.dct_tv_ok).performClick();
        TestApp.settle();
        assertFalse(TestApp.texts(otherCodes).contains("B01"));
    }

    @Test
    public void batchVoidHandlesTheCheckedBillsInTurnWithTheRolesButtons() {
        // Removed before the list opens, so the commit button loads hidden.
        server.store.roles.get(0).functions.remove("140203");
        InventoryActivity list = openList();
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ai_tv_commit).getVisibility());
        // With no row checked, the void only shows a toast.
        list.findViewById(R.id.ai_tv_invalid).performClick();
        assertEquals("您还未未选择盘点单", TestApp.lastToast());
        TestApp.settle();  // the buttons take one click in 300 ms
        RecyclerView bills = list.findViewById(R.id.refresh_list_rv);
        tap(bills, "PD202401001", 0);
        tap(bills, "PD202401002", 0);
        // Both rows were checked by the id-0 taps, so both bills reach state 9.
        Dialog status = TestApp.runBatch(list.findViewById(R.id.ai_tv_invalid));
        assertEquals(9, server.store.bill("ST1001").state());
        assertEquals(9, server.store.bill("ST1002").state());
        assertFalse(status.findViewById(R.id.dbrs_tv_ok).isEnabled());
        // The voided bills leave the list, which then shows its empty text.
        TestApp.waitFor("empty list", () -> TestApp.texts(list).contains("数据为空"));
    }
}

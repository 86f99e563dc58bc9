/*
 * Tests the out-stock bill list: batch submit, pick, cancel and pack on checked rows, with a
 * status dialog that has one line per bill, plus paging, the code search, the filter panel and the
 * role-dependent buttons. rows reads the adapter's data directly, so counts do not depend on which
 * rows are laid out. check scrolls to each bill before clicking it, and batch runs a button and
 * checks that every checked bill got a result. Tests change server.store before or during the
 * list, and later assertions read the changed state.
 */
package io.lorrivio.djpda.activity.outStock;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.dateSelect.DateSelectDialog;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The out-stock bill list, its paging and filters, and its batch actions. */
@RunWith(RobolectricTestRunner.class)
public class OutStockActivityTest extends StandInTestBase {
    private static List<BillInfo> rows(OutStockActivity list) {
        RecyclerView rv = list.findViewById(R.id.refresh_list_rv);
        // Reading the BillAdapter data counts every loaded row, including rows scrolled out of
        // view.
        return ((io.lorrivio.djpda.adapter.BillAdapter) rv.getAdapter()).getData();
    }

    /** Checks the rows of the given bills, scrolling each into view. */
    private static void check(OutStockActivity list, String... billCodes) {
        RecyclerView rv = list.findViewById(R.id.refresh_list_rv);
        for (String code : billCodes) {
            int i = 0;
            // The search has no bound, so a bill code missing from the loaded rows ends in an
            // IndexOutOfBoundsException from get.
            while (!code.equals(rows(list).get(i).getBillCode())) {
                i++;
            }
            // A RecyclerView only holds view holders for laid-out rows, so the row is scrolled to
            // and settled first; otherwise findViewHolderForAdapterPosition could return null.
            rv.scrollToPosition(i);
            TestApp.settle();
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    /** Runs a batch action on the checked rows and returns its status dialog when every bill has its result. */
    private static View batch(OutStockActivity list, int button, int bills) {
        View root = TestApp.runBatch(list.findViewById(button)).getWindow().getDecorView();
        // The status dialog lists one entry per checked bill, so the count shows that no bill was
        // skipped.
        assertEquals(bills, ((RecyclerView) root.findViewById(R.id.dbrs_rv_info)).getAdapter().getItemCount());
        return root;
    }

    @Test
    public void batchSubmitFromTheMenu() {
        OutStockActivity list = TestApp.openFromMenu("出库单", OutStockActivity.class);
        TestApp.waitFor("rows", () -> rows(list).size() == 4);
        // The code line of CK202401004 is followed by its packing label.
        assertTrue(TestApp.texts(list).contains("CK202401004\n装箱\n"));
        assertTrue(TestApp.texts(list).contains("收货方：杭州织造厂\n待出/出库/差异\n2 / 0 / -2\n备注：退回供应商"));
        check(list, "CK202401001", "CK202401003");
        String shown = TestApp.texts(batch(list, R.id.aos_tv_commit, 2));
        // The dialog lists CK202401003's refusal before CK202401001's success, the reverse of the
        // order they were checked in.
        assertTrue(shown, shown.contains("CK202401003\n单据CK202401003没有录入商品，不能提交\nCK202401001\n成功"));
        assertEquals(5, server.store.bill("B1001").state());
        // Submitting B1001 changes W1's stock of K101, which comes to 18 here.
        assertEquals(18, (int) server.store.stock.get("W1").get("K101"));
        // B1003 is refused for having no goods and stays at 1.
        assertEquals(1, server.store.bill("B1003").state());
        assertEquals(3, rows(list).size());  // the list shows unsubmitted bills only
    }

    @Test
    public void pagesAndFilters() {
        // Twelve copies of B1003, with fresh ids and codes, bring the store to 16 bills, which is
        // enough for a second page.
        for (int i = 0; i < 12; i++) {
            Store.Bill b = new Store.Bill();
            b.head.putAll(server.store.bill("B1003").head);
            b.head.put("billId", "X" + i);
            b.head.put("billCode", "CKX" + i);
            server.store.bills.add(b);
        }
        server.store.bill("B1002").head.put("createTime", "2020-01-01 10:00:00");
        // B1001 is set to one day (86,400,000 ms) before now, so it is inside the last 30 days and
        // gets paged, but the "created today" filter below drops it.
        server.store.bill("B1001").head.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L)));
        // This test starts the list directly, so it logs in first.
        TestApp.login();
        OutStockActivity list = TestApp.start(OutStockActivity.class);
        // The first page holds 10 rows; with B1002 too old, the second page adds 5 more, for 15 of
        // the 16 bills.
        TestApp.waitFor("page 1", () -> rows(list).size() == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        TestApp.waitFor("page 2", () -> rows(list).size() == 15);  // B1002 is older than the last 30 days
        ScanEditText code = list.findViewById(R.id.lfi_et_bill_code);
        // Even with a space and a trailing newline typed in, the code finds B1004 alone.
        TestApp.enterCode(code, "CK2024 01004\n");
        TestApp.waitFor("by code", () -> rows(list).size() == 1 && rows(list).get(0).getBillId().equals("B1004"));
        code.setText("");
        TestApp.clickPastGuard(list.findViewById(R.id.lfi_ll_filter_btn));
        TestApp.clickPastGuard(list.findViewById(R.id.fos_kp_out_type).findViewById(R.id.kp_value));
        // The type choice comes from a popup window, the latest one the app showed.
        TestApp.clickRow(shadowOf(app).getLatestPopupWindow().getContentView(), "调拨出库");
        TestApp.clickPastGuard(list.findViewById(R.id.fos_tv_filter_confirm));
        TestApp.waitFor("by type", () -> rows(list).size() == 2);
        TestApp.clickPastGuard(list.findViewById(R.id.lfi_ll_filter_btn));
        TestApp.clickPastGuard(list.findViewById(R.id.fos_kv_create_date));
        Dialog dates = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DateSelectDialog).findFirst().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // the calendar is built 200 ms after it shows
        TestApp.clickRow(dates.getWindow().getDecorView(), "今天");
        // "今天" is tapped twice before confirming, and the wait below shows the filter then keeps
        // only B1004.
        TestApp.clickRow(dates.getWindow().getDecorView(), "今天");
        TestApp.clickPastGuard(dates.findViewById(R.id.determine_tv));
        TestApp.clickPastGuard(list.findViewById(R.id.fos_tv_filter_confirm));
        TestApp.waitFor("created today", () -> rows(list).size() == 1 && rows(list).get(0).getBillId().equals("B1004"));
        TestApp.clickPastGuard(list.findViewById(R.id.lfi_ll_filter_btn));
        TestApp.clickPastGuard(list.findViewById(R.id.fos_kp_pack_state).findViewById(R.id.kp_value));
        TestApp.clickRow(shadowOf(app).getLatestPopupWindow().getContentView(), "装箱中");
        TestApp.clickPastGuard(list.findViewById(R.id.fos_tv_filter_confirm));
        TestApp.waitFor("by packing state", () -> rows(list).size() == 1 && rows(list).get(0).getBillId().equals("B1004"));
        TestApp.clickPastGuard(list.findViewById(R.id.fos_tv_filter_reset));
        // Reset clears the type, date and packing-state filters, so the list goes back to a first
        // page of 10.
        TestApp.waitFor("reset", () -> rows(list).size() == 10);
    }

    @Test
    public void batchPickPicksEachCheckedBillInTurn() {
        TestApp.login();
        OutStockActivity list = TestApp.start(OutStockActivity.class);
        TestApp.waitFor("rows", () -> rows(list).size() == 4);
        // isPicking is set after the rows have loaded, so the list still offers the pick and the
        // server refuses it at action time.
        server.store.bill("B1003").head.put("isPicking", true);
        check(list, "CK202401003", "CK202401001");
        String shown = TestApp.texts(batch(list, R.id.aos_tv_pick, 2));
        // Both checked bills get a result, one refused and one picked.
        assertTrue(shown, shown.contains("CK202401003\n单据CK202401003已在拣货中\nCK202401001\n成功"));
        // The head holds the picking state as the number 2.
        assertEquals(2, server.store.bill("B1001").head.get("pickingState"));
    }

    @Test
    public void batchCancelAndPackAndTheRolesButtons() {
        TestApp.login();
        OutStockActivity list = TestApp.start(OutStockActivity.class);
        TestApp.waitFor("rows", () -> rows(list).size() == 4);
        // The guard is passed with no row checked, so submit only shows a toast.
        TestApp.clickPastGuard(list.findViewById(R.id.aos_tv_commit));
        assertEquals("您还未未选择出库单", TestApp.lastToast());
        check(list, "CK202401003");
        batch(list, R.id.aos_tv_invalid, 1);
        assertEquals(9, server.store.bill("B1003").state());
        // The cancelled bill leaves the list, so its 4 rows become 3.
        TestApp.waitFor("rows", () -> rows(list).size() == 3);
        check(list, "CK202401004", "CK202401001");
        String shown = TestApp.texts(batch(list, R.id.aos_tv_pack, 2));
        assertTrue(shown, shown.contains("CK202401004\n单据CK202401004已在装箱中\nCK202401001\n成功"));
        String packing = server.store.bill("B1001").s("packingBillId");
        // Packing creates a packing bill whose refBillId points back at B1001, and B1001 stores
        // that bill's id in packingBillId.
        assertEquals("B1001", server.store.bill(packing).s("refBillId"));
        // without the cancel function its button is hidden, the others stay
        server.store.roles.get(0).functions.remove("110104");
        OutStockActivity again = TestApp.start(OutStockActivity.class);
        TestApp.settle();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.aos_tv_invalid).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.aos_tv_commit).getVisibility());
        // The "批量作废" label no longer shows among the screen's texts.
        assertFalse(TestApp.texts(again).contains("批量作废"));
    }
}

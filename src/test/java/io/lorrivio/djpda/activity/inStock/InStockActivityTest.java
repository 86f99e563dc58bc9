/*
 * Drives the in-stock bill list through Robolectric and checks the results in server.store. Each
 * test opens the list from the menu, acts on rows, buttons and dialogs through TestApp helpers,
 * then reads bill state and fields back from the store. openList is the shared entry point and
 * waits for the first bills before a test touches any row. The batch test shows a success and a
 * per-bill refusal in one status dialog. A test that removes a role function must do so before the
 * list opens, because the buttons are set from the roles when the list loads.
 */
package io.lorrivio.djpda.activity.inStock;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.inStock.detail.InStockDetailActivity;
import io.lorrivio.djpda.activity.inStock.edit.purchase.PurchaseInStockEditActivity;
import io.lorrivio.djpda.view.listChild.KeView;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-stock bill list, reached from the menu, and its batch submit and cancel; "+" adds a purchase bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InStockActivityTest extends StandInTestBase {
    /**
     * Waits for RK202401002 because rows clicked before the first page arrives would not exist
     * yet.
     */
    private InStockActivity openList() {
        InStockActivity list = TestApp.openFromMenu("入库单", InStockActivity.class);
        TestApp.waitFor("bills", () -> TestApp.texts(list).contains("RK202401002"));
        return list;
    }

    @Test
    public void batchSubmitAndCancelTheCheckedBills() {
        InStockActivity list = openList();
        View root = list.getWindow().getDecorView();
        // Each click checks a row, and both checked bills go into the one batch run below.
        TestApp.clickRow(root, "RK202401001");
        TestApp.clickRow(root, "RK202401002");
        Dialog dialog = TestApp.runBatch(list.findViewById(R.id.ais_tv_commit));
        // B2001 reaches state 5 while B2002 stays at 1, so one bill's refusal does not stop the
        // other's submit; the dialog below gives the refusal as having no goods.
        assertEquals(5, server.store.bill("B2001").state());
        assertEquals(1, server.store.bill("B2002").state());
        String shown = TestApp.texts(dialog);
        assertTrue(shown, shown.contains("成功") && shown.contains("单据RK202401002没有录入商品"));
        // Closing the status dialog reloads the list: the submitted RK202401001 drops out, while
        // the refused RK202401002 stays and can be checked again.
        dialog.findViewById(R.id.dbrs_tv_cancel).performClick();
        TestApp.waitFor("refreshed list", () -> TestApp.texts(list).contains("RK202401002") && !TestApp.texts(list).contains("RK202401001"));
        TestApp.clickRow(root, "RK202401002");
        TestApp.runBatch(list.findViewById(R.id.ais_tv_invalid));
        // The batch cancel moves B2002 from 1 to state 9.
        assertEquals(9, server.store.bill("B2002").state());
    }

    @Test
    public void filtersNarrowTheList() {
        InStockActivity list = openList();
        TextView code = list.findViewById(R.id.lfi_et_bill_code);
        TestApp.enterCode(code, "RK202401003");
        TestApp.waitFor("code search", () -> TestApp.texts(list).contains("发货方：总仓") && !TestApp.texts(list).contains("RK202401002"));
        // The code is cleared first, since left at RK202401003 it would keep RK202401001 out of
        // the remark search below.
        code.setText("");
        TestApp.clickPastGuard(list.findViewById(R.id.ais_filter_mask));
        ((KeView) list.findViewById(R.id.fis_ke_remark)).setValue("春季");
        TestApp.clickPastGuard(list.findViewById(R.id.fis_tv_filter_confirm));
        TestApp.waitFor("remark filter", () -> TestApp.texts(list).contains("RK202401001") && !TestApp.texts(list).contains("RK202401003"));
        // Resetting drops the remark filter, so RK202401004, which the remark kept out, shows
        // again.
        TestApp.clickPastGuard(list.findViewById(R.id.fis_tv_filter_reset));
        TestApp.waitFor("reset", () -> TestApp.texts(list).contains("RK202401004"));
    }

    @Test
    public void buttonsFollowTheRolesFunctions() {
        // Removed before openList, because the list reads the role's functions when it loads; the
        // two VISIBLE checks show that only the cancel button depends on this code.
        server.store.roles.get(0).functions.remove("120104");
        InStockActivity list = openList();
        // Visibility is polled because it changes only after the permissions arrive, not when the
        // list first appears.
        TestApp.waitFor("permissions", () -> list.findViewById(R.id.ais_tv_invalid).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ais_tv_commit).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cus_float_button).getVisibility());
    }

    @Test
    public void addAPurchaseBillAndOpenItsDetail() {
        InStockActivity list = openList();
        list.findViewById(R.id.cus_float_button).performClick();
        PurchaseInStockEditActivity edit = TestApp.startNext(list, PurchaseInStockEditActivity.class);
        TestApp.waitFor("custom field", () -> TestApp.texts(edit).contains("批次号"));
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_tv_confirm));
        // Confirming before any supplier is chosen is refused with this toast, and the screen
        // stays open for the choices below.
        assertEquals("请选择供应商", TestApp.lastToast());
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_kv_sender_storage));
        TestApp.chooseInLatestDialog("宁波服装厂");
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_kv_strategy_type));
        TestApp.chooseInLatestDialog("配货价");
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_kv_shipping_methods));
        TestApp.chooseInLatestDialog("快递");
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_kv_exp_company));
        TestApp.chooseInLatestDialog("中通快递");
        ((KeView) edit.findViewById(R.id.aise_ke_exp_order_no)).setValue("ZT123");
        ((KeView) edit.findViewById(R.id.aise_ke_contract_no)).setValue("HT-9");
        ((KeView) edit.findViewById(R.id.aise_ke_remark)).setValue("新品");
        ((KeView) edit.findViewById(R.id.cus_fileds_input)).setValue("P-07");
        // Once every choice is filled, the same confirm saves and finishes the edit screen.
        TestApp.clickPastGuard(edit.findViewById(R.id.aise_tv_confirm));
        TestApp.waitFor("saved", () -> edit.isFinishing());
        Store.Bill bill = newestBill();
        Map<String, Object> h = bill.head;
        // Joining the head fields into one string shows every mismatch in a single failure; it
        // also checks values not typed on the screen, such as the tax rate and the two linkmen.
        assertEquals("3020 30 SP2 宁波服装厂 T1 1 E2 ZT123 HT-9 新品 13.0 W1 周经理 王仓管",
                String.join(" ", bill.s("billSource"), bill.s("billType"), bill.s("outStorageId"), bill.s("outStorageName"),
                        bill.s("strategyTypeId"), bill.s("shippingMethod"), bill.s("expCompId"), bill.s("expOrderNo"),
                        bill.s("contractNo"), bill.s("billRemark"), bill.s("taxRate"), bill.s("inStorageId"), bill.s("senderLinkman"), bill.s("receiverLinkman")));
        // The custom "批次号" field typed as P-07 is saved under extend.batchNo, not as a top-level
        // head field.
        assertEquals("P-07", ((Map<?, ?>) h.get("extend")).get("batchNo"));
        // After saving, the edit starts the detail of the new bill, which must show the bill's
        // generated code.
        InStockDetailActivity detail = TestApp.startNext(edit, InStockDetailActivity.class);
        TestApp.waitFor("detail", () -> TestApp.texts(detail).contains(bill.s("billCode")));
    }
}

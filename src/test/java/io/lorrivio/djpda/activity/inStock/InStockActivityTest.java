package io.lorrivio.djpda.activity.inStock;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.activity.inStock.detail.InStockDetailActivity;
import io.lorrivio.djpda.activity.inStock.edit.purchase.PurchaseInStockEditActivity;
import io.lorrivio.djpda.view.listChild.KeView;
import server.Store;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the in-stock bill list, reached from the menu, and its batch submit and cancel; J21: "+" adds a purchase bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InStockActivityTest {
    private WarehouseServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the list row (or grid tile) that shows the text. */
    private static void clickRow(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view after the screen's 300 ms double-click guard has passed. */
    private static void tap(View v) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    private InStockActivity openList() {
        MainActivity main = TestApp.login();
        TestApp.waitFor("menu", () -> TestApp.texts(main).contains("入库单"));
        clickRow(main.getWindow().getDecorView(), "入库单");
        InStockActivity list = TestApp.startNext(main, InStockActivity.class);
        TestApp.waitFor("bills", () -> TestApp.texts(list).contains("RK202401002"));
        return list;
    }

    /** Runs a batch action on the checked rows; returns its result dialog once the last bill has answered. */
    private static Dialog batch(InStockActivity list, int button) {
        tap(list.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.dbrs_tv_ok);
        ok.performClick();
        TestApp.waitFor("batch", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the 2 s pause between bills
            return !ok.isEnabled();
        });
        return dialog;
    }

    @Test
    public void batchSubmitAndCancelTheCheckedBills() {
        InStockActivity list = openList();
        View root = list.getWindow().getDecorView();
        clickRow(root, "RK202401001");
        clickRow(root, "RK202401002");
        Dialog dialog = batch(list, R.id.ais_tv_commit);
        assertEquals(5, server.store.bill("B2001").state());
        assertEquals(1, server.store.bill("B2002").state());
        String shown = TestApp.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("成功") && shown.contains("单据RK202401002没有录入商品"));
        dialog.findViewById(R.id.dbrs_tv_cancel).performClick();
        TestApp.waitFor("refreshed list", () -> TestApp.texts(list).contains("RK202401002") && !TestApp.texts(list).contains("RK202401001"));
        clickRow(root, "RK202401002");
        batch(list, R.id.ais_tv_invalid);
        assertEquals(9, server.store.bill("B2002").state());
    }

    @Test
    public void filtersNarrowTheList() {
        InStockActivity list = openList();
        TextView code = list.findViewById(R.id.lfi_et_bill_code);
        code.setText("RK202401003");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.waitFor("code search", () -> TestApp.texts(list).contains("发货方：总仓") && !TestApp.texts(list).contains("RK202401002"));
        code.setText("");
        tap(list.findViewById(R.id.ais_filter_mask));
        ((KeView) list.findViewById(R.id.fis_ke_remark)).setValue("春季");
        tap(list.findViewById(R.id.fis_tv_filter_confirm));
        TestApp.waitFor("remark filter", () -> TestApp.texts(list).contains("RK202401001") && !TestApp.texts(list).contains("RK202401003"));
        tap(list.findViewById(R.id.fis_tv_filter_reset));
        TestApp.waitFor("reset", () -> TestApp.texts(list).contains("RK202401004"));
    }

    @Test
    public void buttonsFollowTheRolesFunctions() {
        server.store.roles.get(0).functions.remove("120104");
        InStockActivity list = openList();
        TestApp.waitFor("permissions", () -> list.findViewById(R.id.ais_tv_invalid).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ais_tv_commit).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cus_float_button).getVisibility());
    }

    private static void pick(String text, int save) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.waitFor(text, () -> find(dialog.getWindow().getDecorView(), text) != null);
        clickRow(dialog.getWindow().getDecorView(), text);
        dialog.findViewById(save).performClick();
    }

    @Test
    public void addAPurchaseBillAndOpenItsDetail() {
        InStockActivity list = openList();
        list.findViewById(R.id.cus_float_button).performClick();
        PurchaseInStockEditActivity edit = TestApp.startNext(list, PurchaseInStockEditActivity.class);
        TestApp.waitFor("custom field", () -> find(edit.getWindow().getDecorView(), "批次号") != null);
        tap(edit.findViewById(R.id.aise_tv_confirm));
        assertEquals("请选择供应商", TestApp.lastToast());
        tap(edit.findViewById(R.id.aise_kv_sender_storage));
        pick("宁波服装厂", R.id.dpls_tv_save);
        tap(edit.findViewById(R.id.aise_kv_strategy_type));
        pick("配货价", R.id.dlss_tv_save);
        tap(edit.findViewById(R.id.aise_kv_shipping_methods));
        pick("快递", R.id.dls_tv_save);
        tap(edit.findViewById(R.id.aise_kv_exp_company));
        pick("中通快递", R.id.dpls_tv_save);
        ((KeView) edit.findViewById(R.id.aise_ke_exp_order_no)).setValue("ZT123");
        ((KeView) edit.findViewById(R.id.aise_ke_contract_no)).setValue("HT-9");
        ((KeView) edit.findViewById(R.id.aise_ke_remark)).setValue("新品");
        ((KeView) edit.findViewById(R.id.cus_fileds_input)).setValue("P-07");
        tap(edit.findViewById(R.id.aise_tv_confirm));
        TestApp.waitFor("saved", () -> edit.isFinishing());
        Store.Bill bill = server.store.bills.get(server.store.bills.size() - 1);
        Map<String, Object> h = bill.head;
        assertEquals("3020 30 SP2 宁波服装厂 T1 1 E2 ZT123 HT-9 新品 13.0 W1 周经理 王仓管",
                String.join(" ", bill.s("billSource"), bill.s("billType"), bill.s("outStorageId"), bill.s("outStorageName"),
                        bill.s("strategyTypeId"), bill.s("shippingMethod"), bill.s("expCompId"), bill.s("expOrderNo"),
                        bill.s("contractNo"), bill.s("billRemark"), bill.s("taxRate"), bill.s("inStorageId"), bill.s("senderLinkman"), bill.s("receiverLinkman")));
        assertEquals("P-07", ((Map<?, ?>) h.get("extend")).get("batchNo"));
        InStockDetailActivity detail = TestApp.startNext(edit, InStockDetailActivity.class);
        TestApp.waitFor("detail", () -> TestApp.texts(detail).contains(bill.s("billCode")));
    }
}

/*
 * Drives the out-stock edit screens against the server store and checks what each save sends. Each
 * test opens an edit activity and fills its fields through the helpers pop, pick and refused. It
 * then presses confirm and reads the newest bill from the store, comparing the ids and values that
 * were saved. The first test goes from the list to the allocate screen, then to the new bill's
 * detail, and back into edit mode, so the reopened screen must load the saved bill. The second
 * test changes store settings before each screen opens, then covers the purchase, refund,
 * channel-only allocate and transfer kinds.
 */
package io.lorrivio.djpda.activity.outStock.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.outStock.OutStockActivity;
import io.lorrivio.djpda.activity.outStock.detail.OutStockDetailActivity;
import io.lorrivio.djpda.activity.outStock.edit.allocate.AllocateOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.distribution.DistributionOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.purchase.PurchaseOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.refund.RefundOutStockEditActivity;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.wheelView.WheelView;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating the four kinds of out-stock bill and editing them. */
@RunWith(RobolectricTestRunner.class)
public class OutStockEditActivityTest extends StandInTestBase {
    /**
     * Every screen here expects a logged-in session, so login runs before each test rather than
     * inside them.
     */
    @Before
    public void logIn() {
        TestApp.login();
    }

    /** Picks an option from a drop-down field. */
    private void pop(View field, String text) {
        // The popup is taken as the latest one right after the click, so this only works for
        // fields whose value view opens a popup window; fields that open a dialog go through pick
        // instead.
        TestApp.clickPastGuard(field.findViewById(R.id.kp_value));
        TestApp.clickRow(shadowOf(app).getLatestPopupWindow().getContentView(), text);
    }

    /**
     * Used for fields whose click opens a dialog; the choice is made by its row text in the most
     * recent dialog.
     */
    private static void pick(Activity e, int field, String text) {
        TestApp.clickPastGuard(e.findViewById(field));
        TestApp.chooseInLatestDialog(text);
    }

    /**
     * Presses confirm with a field still empty and expects that rule's message as the last toast;
     * calling it between steps shows which rule the screen checks next.
     */
    private static void refused(Activity e, String toast) {
        TestApp.clickPastGuard(e.findViewById(R.id.aose_tv_confirm));
        assertEquals(toast, TestApp.lastToast());
    }

    /**
     * Starts the screen in add mode for the given bill source and lets pending work settle, so
     * defaults are shown before the caller reads texts.
     */
    private <T extends Activity> T add(Class<T> type, String source) {
        Intent i = new Intent(app, type).putExtra("is_add", true).putExtra("bill_source", source);
        T e = TestApp.start(type, i);
        TestApp.settle();
        return e;
    }

    /**
     * Marking the first custom field required makes the screen show it as 季节* and refuse to save
     * until a season is picked.
     */
    @Test
    public void addFromTheListThenEdit() {
        ((Map<String, Object>) server.store.customFields.get(0).get("atom")).put("required", true);
        OutStockActivity list = TestApp.start(OutStockActivity.class);
        TestApp.settle();
        TestApp.clickPastGuard(list.findViewById(R.id.cus_float_button));
        // The float button's dialog lists the bill kinds; 配货出库 opens the allocate edit screen as
        // the list's next activity.
        TestApp.chooseInLatestDialog("配货出库");
        AllocateOutStockEditActivity e = TestApp.startNext(list, AllocateOutStockEditActivity.class);
        TestApp.settle();
        String shown = TestApp.texts(e);
        // These values are filled before the user picks anything.
        assertTrue(shown, shown.contains("单据类型\n配货出库\n发货店仓\n总仓\n"));
        assertTrue(shown, shown.contains("价格策略\n根据策略优先级取价\n"));
        assertTrue(shown, shown.contains("销售税率\n13.0\n"));
        // The address line is followed directly by the required custom field, so custom fields
        // render right after the sending address.
        assertTrue(shown, shown.contains("发货地址\n王仓管 13900000001 上海市上海市浦东新区张江路100号\n季节*\n"));
        // Refusals come in this order as fields are filled: receiving storage, strategy type,
        // season, and express company once 快递 is chosen.
        refused(e, "请选择收货店仓");
        pick(e, R.id.aose_kv_receive_storage, "南京路店");
        // Picking a receiving storage also fills its channel and receiving address.
        assertTrue(TestApp.texts(e).contains("收货渠道\n南京路店\n"));
        assertTrue(TestApp.texts(e).contains("收货地址\n钱店长 13900000003 上海市上海市黄浦区南京东路300号\n"));
        refused(e, "请选择策略类型");
        pick(e, R.id.aose_kv_strategy_type, "配货价");
        pick(e, R.id.aose_kv_price_strategy, "春季配货折扣");
        pop(e.findViewById(R.id.aose_kp_settlement_methods), "月结");
        ((KeView) e.findViewById(R.id.aose_ke_supplier_no)).setValue("GF-1");
        refused(e, "请选择季节");
        // Row 0 of the custom field list is the field made required above; its value is picked
        // from a popup.
        pop(((RecyclerView) e.findViewById(R.id.aose_rv_custom_fields)).getChildAt(0), "[spring]春季");
        // In the address dialog a 7-digit phone is refused with a toast and an 11-digit one is
        // kept. The region dialog is saved unchanged, so the sender area code stays 310115 in the
        // saved bill.
        TestApp.clickPastGuard(e.findViewById(R.id.aose_kv_send_address));
        Dialog address = ShadowDialog.getLatestDialog();
        ((KeView) address.findViewById(R.id.dae_ke_phone_num)).setValue("1391111");
        TestApp.clickPastGuard(address.findViewById(R.id.dae_tv_save));
        assertEquals("请输入正确的手机号", TestApp.lastToast());
        ((KeView) address.findViewById(R.id.dae_ke_phone_num)).setValue("13911112222");
        TestApp.clickPastGuard(address.findViewById(R.id.dae_kv_region));
        TestApp.clickPastGuard(ShadowDialog.getLatestDialog().findViewById(R.id.drs_tv_save));
        TestApp.clickPastGuard(address.findViewById(R.id.dae_tv_save));
        assertTrue(TestApp.texts(e).contains("发货地址\n王仓管 13911112222 上海市上海市浦东新区张江路100号\n"));
        pick(e, R.id.aose_kv_shipping_methods, "快递");
        // Choosing 快递 makes the express company required.
        refused(e, "请选择快递公司");
        pick(e, R.id.aose_kv_exp_company, "中通快递");
        TestApp.clickPastGuard(e.findViewById(R.id.aose_tv_confirm));
        assertEquals("保存成功", TestApp.lastToast());
        Store.Bill b = newestBill();
        // Fifteen saved fields are joined in a fixed order so one comparison checks them all; an
        // empty field would show as two spaces, and the custom field travels in extend as the map
        // {season=spring}.
        assertEquals("2000 W1 W3 CH3 T1 PT1 3 GF-1 1 E2 13.0 {season=spring} 13911112222 310115 310101", String.join(" ",
                b.s("billSource"), b.s("outStorageId"), b.s("inStorageId"), b.s("inChannelId"), b.s("strategyTypeId"), b.s("strategyId"),
                b.s("shippingSettlementMethod"), b.s("supplyBillCode"), b.s("shippingMethod"), b.s("expCompId"), b.s("taxRate"),
                b.s("extend"), b.s("senderLinkPhone"), b.s("senderAreaCode"), b.s("receiverAreaCode")));
        // The screen returns RESULT_OK to the list that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // After saving, the next activity is the new bill's detail; its text arrives later, so it
        // is polled until the code, sender and receiver show.
        OutStockDetailActivity d = TestApp.startNext(e, OutStockDetailActivity.class);
        TestApp.waitFor("detail", () -> TestApp.texts(d).contains(b.s("billCode") + "\n发货方：总仓\n收货方：南京路店"));

        // the bill opens again in edit mode, from its detail's info dialog, with its values
        TestApp.clickPastGuard(d.findViewById(R.id.aosd_header));
        // The info dialog's edit button reopens the allocate screen in edit mode for the same
        // bill.
        TestApp.clickPastGuard(ShadowDialog.getLatestDialog().findViewById(R.id.dbi_tv_edit));
        AllocateOutStockEditActivity again = TestApp.startNext(d, AllocateOutStockEditActivity.class);
        TestApp.settle();
        shown = TestApp.texts(again);
        assertTrue(shown, shown.contains("编辑出库单\n单据编号\n" + b.s("billCode") + "\n单据状态\n未提交\n"));
        assertTrue(shown, shown.contains("收货店仓*\n南京路店\n收货渠道\n南京路店\n策略类型*\n配货价\n价格策略\n春季配货折扣\n"));
        assertTrue(shown, shown.contains("供应商单号\nGF-1\n"));
        assertTrue(shown, shown.contains("物流方式\n快递\n快递公司*\n中通快递\n"));
        assertTrue(shown, shown.contains("结算方式\n月结\n"));
        assertTrue(shown, shown.contains("季节*\n[spring]春季\n"));
        ((KeView) again.findViewById(R.id.aose_ke_remark)).setValue("改期");
        TestApp.clickPastGuard(again.findViewById(R.id.aose_tv_confirm));
        // b is the stored bill, so reading it after the save shows the new remark, while the
        // settlement method and strategy are kept.
        assertEquals("改期 3 PT1", b.s("billRemark") + " " + b.s("shippingSettlementMethod") + " " + b.s("strategyId"));
        // Still the newest bill, so the edit updated it instead of adding another.
        assertEquals(b, newestBill());
        assertTrue(again.isFinishing());
    }

    /**
     * Each kind is opened through add, or in edit mode for the transfer, after the store setting
     * it depends on is changed.
     */
    @Test
    public void theOtherKindsFollowTheirRules() {
        // The purchase tax rate is set before the screen opens, and the screen shows it as its
        // default 9.0.
        server.store.purchaseTaxRate = 9;
        PurchaseOutStockEditActivity purchase = add(PurchaseOutStockEditActivity.class, "2020");
        assertTrue(TestApp.texts(purchase).contains("销售税率\n9.0\n"));
        // A purchase bill needs a supplier; it is picked through the receiving storage field,
        // which fills the supplier's address.
        refused(purchase, "请选择供应商");
        pick(purchase, R.id.aose_kv_receive_storage, "宁波服装厂");
        assertTrue(TestApp.texts(purchase).contains("收货地址\n周经理 13700000002 浙江省宁波市鄞州区纺织路16号\n"));
        TestApp.clickPastGuard(purchase.findViewById(R.id.aose_kv_cut_date));
        // Per the inline note, the third wheel is the day. resetPos(0) turns it to the 1st, and
        // settle lets the wheel report its position before save.
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.ddtp_wheelView_year);
        ((WheelView) wheels.getChildAt(2)).resetPos(0);  // the day wheel turned to the 1st
        TestApp.settle();
        TestApp.clickPastGuard(ShadowDialog.getLatestDialog().findViewById(R.id.ddtp_tv_save));
        TestApp.clickPastGuard(purchase.findViewById(R.id.aose_tv_confirm));
        Store.Bill b = newestBill();
        assertEquals("2020 SP2 宁波服装厂 7 9.0", String.join(" ", b.s("billSource"), b.s("inStorageId"), b.s("receiverName"),
                b.s("armyType"), b.s("taxRate")));
        // Only the day was set, so just the -01 suffix is fixed; the year and month are whatever
        // the dialog started on.
        assertTrue(b.s("outClosingDate"), b.s("outClosingDate").matches("\\d{4}-\\d{2}-01"));

        // returns: shops and area storages only, and the last distribution price by default
        RefundOutStockEditActivity refund = add(RefundOutStockEditActivity.class, "2030");
        assertTrue(TestApp.texts(refund).contains("价格策略\n最近一次配货出库价\n"));
        TestApp.clickPastGuard(refund.findViewById(R.id.aose_kv_receive_storage));
        // The storage dialog is a multi-row list with its own save button; 总仓 must not be offered
        // for a return.
        View storages = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApp.clickRow(storages, "华东仓");
        assertFalse(TestApp.texts(storages).contains("总仓"));
        TestApp.clickPastGuard(storages.findViewById(R.id.dpls_tv_save));
        refused(refund, "请选择策略类型");
        pick(refund, R.id.aose_kv_strategy_type, "退货价");
        TestApp.clickPastGuard(refund.findViewById(R.id.aose_tv_confirm));
        // No price strategy was picked, so the default 最近一次配货出库价 shown above is saved as strategy
        // id 0.
        assertEquals("2030 W2 T2 0", String.join(" ", newestBill().s("billSource"), newestBill().s("inStorageId"), newestBill().s("strategyTypeId"),
                newestBill().s("strategyId")));

        // a distribution out whose receiving storage the server does not require: the channel will do
        server.store.requiredFields.put("2000", new ArrayList<>());
        AllocateOutStockEditActivity allocate = add(AllocateOutStockEditActivity.class, "2000");
        refused(allocate, "请选择收货渠道");
        pick(allocate, R.id.aose_kv_receive_channel, "华东分公司");
        TestApp.clickPastGuard(allocate.findViewById(R.id.aose_tv_confirm));
        // No storage was picked, so inStorageId is empty and the expected string has two spaces in
        // a row.
        assertEquals("2000 CH2  2", String.join(" ", newestBill().s("billSource"), newestBill().s("inChannelId"), newestBill().s("inStorageId"),
                newestBill().s("armyType")));

        // a transfer saved as 不入账 opens in edit as 不入账
        server.store.bill("B1001").head.put("operFinanceFlag", 0);
        DistributionOutStockEditActivity transfer = TestApp.start(DistributionOutStockEditActivity.class, new Intent(app, DistributionOutStockEditActivity.class)
                .putExtra("is_add", false).putExtra("bill_source", "2010").putExtra("bill_Id", "B1001"));
        TestApp.waitFor("不入账", () -> TestApp.texts(transfer).contains("不入账"));
    }
}

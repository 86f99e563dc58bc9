/*
 * Works a packing bill through its detail screen, opened from the row's right area in the packing
 * list. One test adds, deletes and fills boxes, then saves the express details and submits. It
 * checks the box map in the store after each step and the screen after refresh or summary. Another
 * test submits a bill that is refused, then voids it. The last unfolds two boxes at once and then
 * refolds one after the store changes.
 */
package io.lorrivio.djpda.activity.packing.detail;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.activity.packing.PackingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A packing bill worked box by box, reached from its row in the packing bills list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PackingDetailActivityTest extends StandInTestBase {
    /**
     * Fills one field of the add-box dialog and presses either its auto or hand create button;
     * settle waits for the store change and the reload.
     */
    private static void addBox(PackingDetailActivity d, int field, String value, int button) {
        d.findViewById(R.id.apd_ll_add_code).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(field)).setText(value);
        add.findViewById(button).performClick();
        TestApp.settle();
    }

    /**
     * Box code to sku quantities for PK1001, read straight from the store; tests compare its key
     * order.
     */
    private Map<String, Map<String, Integer>> boxes() {
        return server.store.bill("PK1001").groups;
    }

    private PackingDetailActivity open(String code) {
        TestApp.login();
        PackingActivity list = TestApp.start(PackingActivity.class);
        TestApp.rowShowing(list, code).findViewById(R.id.ib_right_area).performClick();
        PackingDetailActivity d = TestApp.startNext(list, PackingDetailActivity.class);
        TestApp.settle();
        return d;
    }

    @Test
    public void boxesAreAddedFilledEmptiedAndTheBillSubmitted() {
        PackingDetailActivity d = open("ZX202401001");
        // Pending 5 and packed 2 give a difference of 2 - 5 = -3.
        assertTrue(TestApp.texts(d).contains("待装：5\n装箱：2\n差异：-3\n"));
        assertTrue(TestApp.texts(d).contains("箱号：001\n数量：2\n金额：198.0\n纯棉圆领T恤\nTX2024\n2\n白色,L\n￥198.0\n2\n删除箱号\n添加商品\n箱号：002\n"));

        // Auto-create with 2 adds boxes 003 and 004 after 002; hand create adds BX9 exactly as
        // typed.
        addBox(d, R.id.dab_et_num, "2", R.id.dab_tv_auto_create);
        addBox(d, R.id.dab_et_box_code, "BX9", R.id.dab_tv_hand_create);
        assertEquals(Arrays.asList("001", "002", "003", "004", "BX9"), Arrays.asList(boxes().keySet().toArray()));
        assertTrue(TestApp.texts(d).contains("箱号：BX9\n"));
        TestApp.confirmAction(TestApp.rowShowing(d, "箱号：002").findViewById(R.id.ipbbc_tv_del_code));
        assertEquals(Arrays.asList("001", "003", "004", "BX9"), Arrays.asList(boxes().keySet().toArray()));

        // add goods: the scan screen, on box 001
        TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_tv_add_goods).performClick();
        BillCodeScanActivity scan = TestApp.startNext(d, BillCodeScanActivity.class);
        TestApp.enterCode(scan.findViewById(R.id.abcs_et_code), "U1010");
        TestApp.enterCode(scan.findViewById(R.id.abcs_et_code), "6900000000106");
        assertEquals(Map.of("K103", 3, "K106", 1), boxes().get("001"));
        // The header counts update only after refresh: packed goes from 2 to 4, and 4 - 5 gives
        // -1.
        d.findViewById(R.id.apd_tv_refresh).performClick();
        TestApp.settle();
        assertTrue(TestApp.texts(d).contains("待装：5\n装箱：4\n差异：-1\n"));
        // Box 001 is unfolded to reach its sku rows; deleting 黑色,L leaves only K103.
        TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_ll_item).performClick();
        TestApp.settle();
        TestApp.confirmAction(TestApp.rowShowing(d, "黑色,L").findViewById(R.id.iikbc_iv_sku_del));
        assertEquals(Map.of("K103", 3), boxes().get("001"));
        d.findViewById(R.id.apd_tv_summary).performClick();
        TestApp.settle();
        // The summary groups by style and colour: 3 白色 at the row price of 198.0 / 2 = 99 make
        // ￥297.0, and 黑色 has nothing packed.
        assertTrue(TestApp.texts(d).contains("纯棉圆领T恤\nTX2024\n待装：5\n装箱：3\n白色,L\n￥297.0\n待装：3\n装箱：3\n黑色,L\n￥0.0\n待装：2\n装箱：0\n"));

        // Saving the express dialog unchanged stores shipping method 0.
        d.findViewById(R.id.apd_tv_express_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dee_tv_save).performClick();
        TestApp.settle();
        assertEquals(0, server.store.bill("PK1001").head.get("shippingMethod"));
        // Submitting moves PK1001 to state 5, copies its packed goods to B1004 under the empty
        // key, and closes the screen.
        TestApp.confirmAction(d, R.id.apd_tv_commit);
        assertEquals(5, server.store.bill("PK1001").state());
        assertEquals(Map.of("K103", 3), server.store.bill("B1004").groups.get(""));
        assertTrue(d.isFinishing());
    }

    @Test
    public void aRefusedSubmitLeavesTheBillWorkable() {
        PackingDetailActivity d = open("ZX202401002");
        assertTrue(TestApp.texts(d).contains("收货方：南京路店\n"));
        // A refused submit only shows the server's message as a toast; the screen stays open, so
        // the bill can still be voided.
        TestApp.confirmAction(d, R.id.apd_tv_commit);
        assertEquals("装箱单ZX202401002还没有装箱", TestApp.lastToast());
        assertFalse(d.isFinishing());
        TestApp.confirmAction(d, R.id.apd_tv_invalid);
        assertEquals(9, server.store.bill("PK1002").state());
        assertTrue(d.isFinishing());
    }

    @Test
    public void eachBoxShowsTheGoodsTheServerLastSentForIt() {
        PackingDetailActivity d = open("ZX202401001");
        // Box 001 shows its goods on opening, so this first click folds it.
        TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_ll_item).performClick();   // folds 001
        TestApp.settle();
        View box1 = TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_ll_item);
        View box2 = TestApp.rowShowing(d, "箱号：002").findViewById(R.id.ipbbc_ll_item);
        // Both boxes ask for their goods before either reply arrives; box 002's list must not take
        // 001's goods.
        box1.performClick();             // both unfolded before either's goods come back
        box2.performClick();
        TestApp.settle();
        String shown = TestApp.texts(d);
        assertTrue(shown, shown.contains("箱号：001\n数量：2\n金额：198.0\n纯棉圆领T恤\nTX2024\n2\n白色,L\n"));
        assertFalse(shown, shown.substring(shown.indexOf("箱号：002")).contains("白色,L"));

        // Folding and unfolding again asks the store afresh, so the emptied box shows no goods.
        boxes().get("001").clear();      // box 001 emptied on another device, then folded and unfolded here
        TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_ll_item).performClick();
        TestApp.settle();
        TestApp.rowShowing(d, "箱号：001").findViewById(R.id.ipbbc_ll_item).performClick();
        TestApp.settle();
        assertFalse(TestApp.texts(d).contains("白色,L"));
    }
}

/*
 * Checks opening an existing box by its code, changing its contents and finishing. The first test
 * removes a code, adds one from outside the box after a confirm dialog and reprints the label
 * because the reprint box is checked. The second empties the box, after which the server holds
 * neither the box nor a holder for its hand code, and nothing prints.
 */
package io.lorrivio.djpda.activity.boxUnPack;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A box opened by its code, its contents changed, the change posted and the label printed again. */
@RunWith(RobolectricTestRunner.class)
public class BoxUnPackActivityTest extends StandInTestBase {
    private String header(BoxUnPackActivity unpack) {
        // Flattens the header texts into one line for comparing.
        return TestApp.texts(unpack.findViewById(R.id.abu_header_pack_box)).replace("\n", "");
    }

    @Test
    public void changesABoxsContentsAndReprintsItsLabel() throws Exception {
        BoxUnPackActivity unpack = TestApp.openFromMenu("商品拆箱", BoxUnPackActivity.class);
        TestApp.connectPrinter();
        TestApp.enterCode(unpack.findViewById(R.id.abu_et_box_code), "B000001");
        // The summary is read from the server's box B000001.
        assertEquals("样箱0箱，1手，2款，6件", header(unpack));

        TextView code = unpack.findViewById(R.id.pack_uniCode);
        TestApp.enterCode(code, "U2005");
        // Entered codes are removed by default: U2005 leaving drops 2 styles to 1 and 6 pieces to
        // 5.
        assertEquals("样箱0箱，1手，1款，5件", header(unpack));
        unpack.findViewById(R.id.pack_opt).performClick();
        TestApp.enterCode(code, "U1001");
        // Adding a code from outside the box asks for confirmation first.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要新增其他商品吗？", ((TextView) ask.findViewById(R.id.dcc_tv_msg)).getText().toString());
        ask.findViewById(R.id.clearDialog_ok).performClick();
        // Settling lets the add finish before the header is read.
        TestApp.settle();
        assertEquals("样箱0箱，1手，2款，6件", header(unpack));

        ((CheckBox) unpack.findViewById(R.id.abu_reprinter_code)).setChecked(true);
        // With reprint checked, finishing also prints the box label.
        unpack.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("B000001"));
        // U2005 is gone and U1001 is appended last.
        assertEquals(Arrays.asList("H000001", "U2006", "U1001"), server.store.box("B000001").codes);
        String label = TestApp.printedLabels();
        assertTrue(label, label.contains("B000001") && label.contains("0箱,1手,2款,6件") && label.contains("样箱"));
        assertEquals(View.GONE, unpack.findViewById(R.id.abu_header_pack_box).getVisibility());
    }

    @Test
    public void unpackingEverythingReleasesTheBox() throws Exception {
        TestApp.login();
        BoxUnPackActivity unpack = TestApp.start(BoxUnPackActivity.class);
        TestApp.enterCode(unpack.findViewById(R.id.pack_uniCode), "U2005");
        // Goods codes are refused until a box code has been entered.
        assertEquals("请进行箱码扫描操作", TestApp.lastToast());
        TestApp.enterCode(unpack.findViewById(R.id.abu_et_box_code), "B000001");
        unpack.findViewById(R.id.abu_unpack_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clearDialog_ok).performClick();
        // Unpack all zeroes every count in the header at once.
        assertEquals("样箱0箱，0手，0款，0件", header(unpack));
        TestApp.settle();
        unpack.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("box released", () -> server.store.box("B000001") == null);
        assertNull(server.store.holder("H000001"));
        // No label is printed when the box is released.
        assertEquals("", TestApp.printedLabels());
    }
}

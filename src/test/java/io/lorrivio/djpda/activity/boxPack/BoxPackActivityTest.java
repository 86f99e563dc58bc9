/*
 * Tests packing codes into a box: each entered code changes the header summary, and the finish
 * button posts the box to server.store and prints its label. The tests cover the add or remove
 * toggle, duplicate and unknown codes, a server config with no generated box code that needs a
 * typed one, and a label still printed after its screen closed while the printer was held busy.
 */
package io.lorrivio.djpda.activity.boxPack;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gprinter.io.PortManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.gprinter.Printer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Box pack from the 唯一码 grid, the box posted to the server stand-in and its label printed. */
@RunWith(RobolectricTestRunner.class)
public class BoxPackActivityTest extends StandInTestBase {
    private String header(BoxPackActivity pack) {
        // Flattens the header texts and drops the list title, so only the count line is compared.
        return TestApp.texts(pack.findViewById(R.id.abp_header_pack_box)).replace("\n", "").replace("商品清单", "");
    }

    @Test
    public void packsScannedCodesIntoANewBoxAndPrintsItsLabel() throws Exception {
        BoxPackActivity pack = TestApp.openFromMenu("商品装箱", BoxPackActivity.class);
        TestApp.connectPrinter();
        TextView code = pack.findViewById(R.id.pack_uniCode);
        TestApp.enterCode(code, "B000001");
        TestApp.enterCode(code, "U1001");
        TestApp.enterCode(code, "U1002");
        // The sub-box B000001 gives the one box, and the two unique codes bring the total to 2
        // styles and 8 pieces.
        assertEquals("1箱，0手，2款，8件", header(pack));
        TestApp.enterCode(code, "NOSUCH");
        assertEquals("1箱，0手，2款，8件", header(pack));
        TestApp.enterCode(code, "U1001");
        // NOSUCH and the repeated U1001 both leave the header unchanged.
        assertEquals("1箱，0手，2款，8件", header(pack));

        // pack_opt switches to removing; taking out U1002 drops 2 styles to 1 and 8 pieces to 7.
        pack.findViewById(R.id.pack_opt).performClick();
        TestApp.enterCode(code, "U1002");
        assertEquals("1箱，0手，1款，7件", header(pack));

        // The new box is expected at the index equal to the box count before finishing.
        int boxes = server.store.boxes.size();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> !server.store.printCounts.isEmpty());
        Store.Box box = server.store.boxes.get(boxes);
        // Box codes keep their scan order, with the removed U1002 left out.
        assertEquals(Arrays.asList("B000001", "U1001"), box.codes);
        assertEquals(Integer.valueOf(1), server.store.printCounts.get(box.boxCode));
        String label = TestApp.printedLabels();
        assertTrue(label, label.contains(box.boxCode) && label.contains("1箱,0手,1款,7件") && label.contains("示例"));
        // The header is hidden after finishing, ready for the next box.
        assertEquals(View.GONE, pack.findViewById(R.id.abp_header_pack_box).getVisibility());
    }

    @Test
    public void finishNeedsAPrinterAndATypedCodeWhenTheServerMakesNone() throws Exception {
        // With autoGenerateBoxCode false the box code has to be typed into a dialog.
        server.store.codeConfig.put("autoGenerateBoxCode", false);
        TestApp.login();
        BoxPackActivity pack = TestApp.start(BoxPackActivity.class);
        TestApp.settle();
        pack.findViewById(R.id.abp_tv_scan_type).performClick();
        ListView types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The scan type list is shown in a popup window, and position 2 selects 子箱码.
        types.performItemClick(null, 2, 2);
        assertEquals("子箱码", ((TextView) pack.findViewById(R.id.abp_tv_scan_type)).getText().toString());
        TestApp.enterCode(pack.findViewById(R.id.pack_uniCode), "U1001");
        // Under this scan type U1001 is not added, and the header stays hidden.
        assertEquals(View.GONE, pack.findViewById(R.id.abp_header_pack_box).getVisibility());
        TestApp.enterCode(pack.findViewById(R.id.pack_uniCode), "B000001");
        int boxes = server.store.boxes.size();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        // Without a printer, finishing is refused before any code dialog opens, and the connect
        // prompt is shown.
        assertEquals("请先连接打印机", TestApp.lastToast());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.mcb_tv_connect_bluetooth).getVisibility());

        TestApp.connectPrinter();
        TestApp.settle();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.codeDialog_ok).performClick();
        // An empty box code is refused.
        assertEquals("箱码不能为空", TestApp.lastToast());
        ((TextView) dialog.findViewById(R.id.codeDialog_code)).setText("BX01");
        dialog.findViewById(R.id.codeDialog_ok).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("BX01"));
        assertEquals(Collections.singletonList("B000001"), server.store.box("BX01").codes);
        // Exactly one box is added, under the typed code.
        assertEquals(boxes + 1, server.store.boxes.size());
        assertTrue(TestApp.printedLabels().contains("BX01"));
    }

    @Test
    public void aLabelStillPrintingWhenTheScreenIsLeftIsCounted() throws Exception {
        TestApp.login();
        ActivityController<BoxPackActivity> screen = Robolectric.buildActivity(BoxPackActivity.class).setup();
        BoxPackActivity pack = screen.get();
        TestApp.connectPrinter();
        TestApp.enterCode(pack.findViewById(R.id.pack_uniCode), "U1001");
        // The box is posted and the screen finished and destroyed while the port manager's monitor
        // is held.
        PortManager printer = Printer.getPortManager();
        synchronized (printer) {         // the printer is busy: the label waits
            pack.findViewById(R.id.bcac_tv_right).performClick();
            TestApp.waitFor("box", () -> server.store.boxes.stream().anyMatch(b -> b.codes.contains("U1001")));
            TestApp.settle();
            pack.finish();
            screen.pause().stop().destroy();
        }
        // The label can go out only after the monitor is released, so a count here shows that a
        // print started from a closed screen still completes and is counted.
        TestApp.waitFor("print count", () -> !server.store.printCounts.isEmpty());
    }
}

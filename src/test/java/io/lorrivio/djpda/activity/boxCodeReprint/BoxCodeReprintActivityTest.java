/*
 * Checks the box code reprint screen: entering a box code fills a preview from server data, and
 * the print button sends a label and records a print count in server.store. The second test covers
 * the refusals, an unknown code and printing with no printer connected, which leave the print
 * count and the printed labels empty.
 */
package io.lorrivio.djpda.activity.boxCodeReprint;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A box code's preview and its label printed again. */
@RunWith(RobolectricTestRunner.class)
public class BoxCodeReprintActivityTest extends StandInTestBase {
    private String preview(BoxCodeReprintActivity reprint) {
        // Reads every text in the preview pattern view as one string, one line per text.
        return TestApp.texts(reprint.findViewById(R.id.abcr_view_print_style_pattern));
    }

    @Test
    public void previewsABoxCodeAndPrintsItsLabel() throws Exception {
        TestApp.connectPrinter();
        BoxCodeReprintActivity reprint = TestApp.openFromMenu("箱码补打", BoxCodeReprintActivity.class);
        TestApp.enterCode(reprint.findViewById(R.id.abcr_et_box_code), "B000001");
        // The preview is filled from the server's data for B000001.
        assertEquals("示例\n0箱，1手，2款，6件\nB000001\n样箱\n", preview(reprint));
        // A barcode image is drawn for the entered code.
        assertNotNull(((ImageView) reprint.findViewById(R.id.abcr_iv_box_code_pattern)).getDrawable());

        reprint.findViewById(R.id.bcac_tv_right).performClick();
        // The print count appears on the server only once the label print has gone through.
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("B000001"));
        String label = TestApp.printedLabels();
        assertTrue(label, label.contains("B000001") && label.contains("示例  0箱,1手,2款,6件") && label.contains("样箱"));
        // After printing, the preview falls back to its placeholder fields.
        assertEquals("{品牌}\n{数量}\n{箱码}\n{备注}\n", preview(reprint));
    }

    @Test
    public void unknownCodesAndAMissingPrinterPrintNothing() throws Exception {
        TestApp.login();
        BoxCodeReprintActivity reprint = TestApp.start(BoxCodeReprintActivity.class);
        // With no printer connected, the connect-bluetooth prompt is visible from the start.
        assertEquals(View.VISIBLE, reprint.findViewById(R.id.mcb_tv_connect_bluetooth).getVisibility());
        TestApp.enterCode(reprint.findViewById(R.id.abcr_et_box_code), "B999999");
        assertEquals("箱码不存在: B999999", TestApp.lastToast());
        TestApp.enterCode(reprint.findViewById(R.id.abcr_et_box_code), "B000001\r\n");   // a scan gun's CR LF suffix
        reprint.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.settle();
        assertEquals("请先连接打印机", TestApp.lastToast());
        // The CR LF ending is trimmed, as the shown code holds only B000001.
        assertEquals("B000001", TestApp.texts(reprint.findViewById(R.id.abcr_tv_box_code_pattern)).trim());
        // No print count and no label show that nothing reached the printer.
        assertNull(server.store.printCounts.get("B000001"));
        assertEquals("", TestApp.printedLabels());
    }
}

/*
 * Checks reprinting a hand code's label. Entering the code builds a preview for each template, a
 * template can be stored on the server as the default, and printing sends label commands such as
 * SIZE, BARCODE and TEXT for the chosen template, shaped by the isHandNameShow setting. The second
 * test holds the printer's port manager and closes the printer to check that a failed print closes
 * its wait dialog and prints nothing.
 */
package io.lorrivio.djpda.activity.handCodeReprint;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.gprinter.Printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hand code's label previews, the default template stored on the server, the chosen label printed as the print setting says, and nothing left open without a printer. */
@RunWith(RobolectricTestRunner.class)
public class HandCodeReprintActivityTest extends StandInTestBase {
    @Test
    public void previewsSetsTheDefaultTemplateAndPrintsTheChosenLabel() throws Exception {
        HandCodeReprintActivity screen = TestApp.openFromMenu("手码补打", HandCodeReprintActivity.class);
        TestApp.enterCode(screen.findViewById(R.id.arhc_et_code), "H000001");
        // The previews are ready once the screen's text contains S1M2L1.
        TestApp.waitFor("previews", () -> TestApp.texts(screen).contains("S1M2L1"));
        screen.findViewById(R.id.bcac_tv_right).performClick();   // no printer yet: no print dialog is left open
        TestApp.settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog was shown, or the one shown has closed.
        assertTrue(shown == null || !shown.isShowing());
        TestApp.connectPrinter();
        RecyclerView templates = screen.findViewById(R.id.arhc_rv_template_name);
        templates.getChildAt(1).performClick();           // 模板二
        assertTrue(TestApp.texts(screen).contains("货号：TX2024"));
        assertTrue(TestApp.texts(screen).contains("数量：4"));
        screen.findViewById(R.id.arhc_tv_default_setting).performClick();
        // Setting the default stores template 2 in server.store.printTemplate.
        TestApp.waitFor("default stored", () -> server.store.printTemplate == 2);
        TestApp.settle();
        assertEquals("设置成功", TestApp.lastToast());

        templates.getChildAt(0).performClick();           // 模板一 is printed, its remark switched off
        // With isHandNameShow false the remark is switched off, so the TEXT command below prints
        // an empty string.
        SharedPreferencesUtil.put(app, "isHandNameShow", false);
        screen.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("H000001"));
        String label = TestApp.printedLabels();
        assertTrue(label, label.startsWith("\r\nSIZE 50 mm,33 mm\r\n"));
        // The hand code goes out as a code 128 barcode on the 50 mm by 33 mm label.
        assertTrue(label, label.contains("BARCODE 10,70,\"128\",80,1,0,2,2,\"H000001\""));
        assertTrue(label, label.contains("TEXT 10,180,\"TSS24.BF2\",0,1,1,\"\""));
        // After printing, the form shows its placeholders again.
        TestApp.waitFor("form cleared", () -> TestApp.texts(screen).contains("{一手码}"));
    }

    @Test
    public void aPrintThatFailsClosesItsWaitDialog() throws Exception {
        HandCodeReprintActivity screen = TestApp.openFromMenu("手码补打", HandCodeReprintActivity.class);
        TestApp.connectPrinter();
        TestApp.enterCode(screen.findViewById(R.id.arhc_et_code), "H000001");
        TestApp.waitFor("previews", () -> TestApp.texts(screen).contains("S1M2L1"));
        synchronized (Printer.getPortManager()) {     // the printer goes off while the label waits for it
            screen.findViewById(R.id.bcac_tv_right).performClick();
            // Closing the printer while the label waits for the lock makes the print fail.
            Printer.close();
        }
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Even after that failure the wait dialog must close, and no label text reaches the
        // printer.
        TestApp.waitFor("wait dialog closed", () -> !waiting.isShowing());
        assertEquals("", TestApp.printedLabels());
    }
}

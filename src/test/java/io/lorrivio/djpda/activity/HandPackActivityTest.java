/*
 * Checks the hand-pack screen against the in-process server and printer. The first scanned unique
 * code loads its style's size rule; later scans are refused for a repeat, for a size already full
 * or for another colour. When the scanned sizes match the rule exactly, the hand is created on the
 * server and its label printed. Before opening the screen, the tests change the server's Store to
 * cover server-made and typed hand codes, the second label template, a missing code config, and a
 * printer that is absent or lost during packing.
 */
package io.lorrivio.djpda.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.gprinter.Printer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hand packed from scanned unique codes by its style's rule; the server makes the hand, its label is printed. */
@RunWith(RobolectricTestRunner.class)
public class HandPackActivityTest extends StandInTestBase {
    /** Connects the printer stand-in as the Bluetooth screen does, logs in and opens the tile. */
    private HandPackActivity open() {
        // The printer is connected before login, so the screen opens with it already connected.
        TestApp.connectPrinter();
        HandPackActivity screen = TestApp.openFromMenu("整手打包", HandPackActivity.class);
        TestApp.settle();
        return screen;
    }

    /**
     * enterCode sends IME_ACTION_DONE, as a scan gun does, then lets the screen's request answer.
     */
    private void scan(HandPackActivity screen, String code) {
        TestApp.enterCode(screen.findViewById(R.id.pack_uniCode), code);
    }

    @Test
    public void packsAFullHandByTheStyleRuleAndPrintsItsLabel() throws Exception {
        HandPackActivity screen = open();
        scan(screen, "U1001");           // loads the rules of white TX2024: S1M2L1
        assertTrue(TestApp.texts(screen).contains("货号：TX2024"));
        for (String code : Arrays.asList("U1001", "U1004", "U1005")) {
            scan(screen, code);
        }
        scan(screen, "U1001");
        assertEquals("不可重复录入！", TestApp.lastToast());
        scan(screen, "U1002");
        // S1M2L1 takes one S, two M and one L, so the code refused here belongs to a size already
        // filled by the accepted scans.
        assertEquals("商品超出一手数量，不可录入！", TestApp.lastToast());
        scan(screen, "U1013");
        assertEquals("非同一颜色商品不可录入！", TestApp.lastToast());
        // 1 + 2 + 1 = 4 codes, and U1010 is the fourth accepted one, so packing starts without
        // pressing submit.
        scan(screen, "U1010");           // the ratio is full: packed at once
        // Both the label file and the server's print count are filled after the hand is created,
        // off the main thread, so the wait checks both.
        TestApp.waitFor("label", () -> !TestApp.printedLabels().isEmpty() && server.store.printCounts.size() > 0);
        Store.Hand hand = server.store.hands.get(server.store.hands.size() - 1);
        // The server keeps the hand's codes newest scan first.
        assertEquals(Arrays.asList("U1010", "U1005", "U1004", "U1001"), hand.codes);
        assertEquals("S1M2L1", hand.ruleCode);
        assertEquals(Integer.valueOf(1), server.store.printCounts.get(hand.handCode));
        String label = TestApp.printedLabels();
        assertTrue(label, label.contains("SIZE 50 mm,33 mm"));
        // The barcode carries the hand code the server generated; the text line carries the rule
        // code.
        assertTrue(label, label.contains("BARCODE 10,70,\"128\",80,1,0,2,2,\"" + hand.handCode + "\""));
        assertTrue(label, label.contains("TEXT 10,25,\"TSS24.BF2\",0,1,1,\"S1M2L1\""));
    }

    @Test
    public void autoPackWaitsForThePrinterThenPacksWithATypedCodeAndTheSecondTemplate() throws Exception {
        // Template 2 is the 77 by 102 mm layout with a bitmap, as the label check at the end
        // shows.
        server.store.printTemplate = 2;
        // With automatic hand codes off, submitting asks for a typed code in the code dialog.
        server.store.codeConfig.put("autoGenerateHandCode", false);
        HandPackActivity screen = open();
        // Closing the printer after opening means the ratio filling below is refused with the
        // connect prompt.
        Printer.close();
        scan(screen, "U1013");           // black TX2024: S1M1L1
        scan(screen, "U1013");
        scan(screen, "U1015");
        // pack_opt switches scans between adding and removing; a second click switches back to
        // adding.
        screen.findViewById(R.id.pack_opt).performClick();     // "－": takes U1015 out again
        scan(screen, "U1015");
        assertEquals("删除成功", TestApp.lastToast());
        screen.findViewById(R.id.pack_opt).performClick();
        scan(screen, "U1015");
        scan(screen, "U1017");           // full, but no printer: not packed
        assertEquals("请先连接打印机", TestApp.lastToast());
        // Only the hand the store already held exists, so the refused pack created nothing.
        assertEquals(1, server.store.hands.size());

        TestApp.connectPrinter();
        // After reconnecting, submit packs the full hand, asking for its code first.
        screen.findViewById(R.id.pack_submit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.codeDialog_code)).setText("HX01");
        ask.findViewById(R.id.codeDialog_ok).performClick();
        TestApp.waitFor("label", () -> server.store.printCounts.containsKey("HX01"));
        assertEquals(Arrays.asList("U1017", "U1015", "U1013"), server.store.hand("HX01").codes);
        String label = TestApp.printedLabels();
        assertTrue(label, label.startsWith("\r\nSIZE 77 mm,102 mm\r\n"));
        assertTrue(label, label.contains("BITMAP "));
    }

    @Test
    public void withoutACodeConfigTheHandCodeIsAskedForAndAPrinterLostMeanwhileIsShown() throws Exception {
        // With no code config, the screen asks for the hand code as soon as the ratio fills,
        // without submit.
        server.store.codeConfig = null;
        HandPackActivity screen = open();
        for (String code : Arrays.asList("U1013", "U1013", "U1015", "U1017")) {   // black TX2024: S1M1L1
            scan(screen, code);
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.codeDialog_code)).setText("HX02");
        ask.findViewById(R.id.codeDialog_ok).performClick();
        // The printer is closed after the code is confirmed but before the server answers, so the
        // hand is created yet nothing prints and the connect prompt shows.
        Printer.close();                 // the printer goes off before the hand comes back
        TestApp.waitFor("hand", () -> "请先连接打印机".equals(TestApp.lastToast()));
        assertEquals(Arrays.asList("U1017", "U1015", "U1013"), server.store.hand("HX02").codes);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ahp_tv_connect_bluetooth).getVisibility());
        assertEquals("", TestApp.printedLabels());
    }
}

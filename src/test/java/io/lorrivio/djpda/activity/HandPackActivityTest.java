package io.lorrivio.djpda.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.gprinter.Printer;
import server.Store;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: a hand packed from scanned unique codes by its style's rule; the server makes the hand, its label is printed. */
@RunWith(RobolectricTestRunner.class)
public class HandPackActivityTest {
    private WarehouseServer server;
    private final File out = new File(System.getProperty("gprinter.output"));

    @Before
    public void setUp() {
        server = TestApp.startServer();
        out.delete();
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        Printer.close();
        server.stop();
    }

    /** Connects the printer stand-in as the Bluetooth screen does, logs in and opens the tile. */
    private HandPackActivity open() {
        connectPrinter();
        MainActivity main = TestApp.login();
        TestApp.waitFor("menu tiles", () -> TestApp.texts(main).contains("整手打包"));
        View tile = findText(main.getWindow().getDecorView(), "整手打包");
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        HandPackActivity screen = TestApp.startNext(main, HandPackActivity.class);
        TestApp.settle();
        return screen;
    }

    private static void connectPrinter() {
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = radio.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(radio).setBondedDevices(Collections.singleton(device));
        Printer.connect(new PrinterDevices.Build().setConnMethod(ConnMethod.BLUETOOTH)
                .setMacAddress(device.getAddress()).setCommand(Command.TSC).build());
        TestApp.waitFor("printer", Printer::getConnectState);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void scan(HandPackActivity screen, String code) {
        TextView field = screen.findViewById(R.id.pack_uniCode);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.settle();
    }

    private String label() throws Exception {
        return new String(Files.readAllBytes(out.toPath()), Charset.forName("GB18030"));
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
        assertEquals("商品超出一手数量，不可录入！", TestApp.lastToast());
        scan(screen, "U1013");
        assertEquals("非同一颜色商品不可录入！", TestApp.lastToast());
        scan(screen, "U1010");           // the ratio is full: packed at once
        TestApp.waitFor("label", () -> out.exists() && server.store.printCounts.size() > 0);
        Store.Hand hand = server.store.hands.get(server.store.hands.size() - 1);
        assertEquals(Arrays.asList("U1010", "U1005", "U1004", "U1001"), hand.codes);
        assertEquals("S1M2L1", hand.ruleCode);
        assertEquals(Integer.valueOf(1), server.store.printCounts.get(hand.handCode));
        String label = label();
        assertTrue(label, label.contains("SIZE 50 mm,33 mm"));
        assertTrue(label, label.contains("BARCODE 10,70,\"128\",80,1,0,2,2,\"" + hand.handCode + "\""));
        assertTrue(label, label.contains("TEXT 10,25,\"TSS24.BF2\",0,1,1,\"S1M2L1\""));
    }

    @Test
    public void autoPackWaitsForThePrinterThenPacksWithATypedCodeAndTheSecondTemplate() throws Exception {
        server.store.printTemplate = 2;
        server.store.codeConfig.put("autoGenerateHandCode", false);
        HandPackActivity screen = open();
        Printer.close();
        scan(screen, "U1013");           // black TX2024: S1M1L1
        scan(screen, "U1013");
        scan(screen, "U1015");
        screen.findViewById(R.id.pack_opt).performClick();     // "－": takes U1015 out again
        scan(screen, "U1015");
        assertEquals("删除成功", TestApp.lastToast());
        screen.findViewById(R.id.pack_opt).performClick();
        scan(screen, "U1015");
        scan(screen, "U1017");           // full, but no printer: not packed
        assertEquals("请先连接打印机", TestApp.lastToast());
        assertEquals(1, server.store.hands.size());

        connectPrinter();
        screen.findViewById(R.id.pack_submit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.codeDialog_code)).setText("HX01");
        ask.findViewById(R.id.codeDialog_ok).performClick();
        TestApp.waitFor("label", () -> server.store.printCounts.containsKey("HX01"));
        assertEquals(Arrays.asList("U1017", "U1015", "U1013"), server.store.hand("HX01").codes);
        String label = label();
        assertTrue(label, label.startsWith("\r\nSIZE 77 mm,102 mm\r\n"));
        assertTrue(label, label.contains("BITMAP "));
    }
}

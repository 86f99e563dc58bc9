package io.lorrivio.djpda.activity.boxPack;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.gprinter.Printer;
import server.Store;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: box pack from the 唯一码 grid, the box posted to the server stand-in and its label printed. */
@RunWith(RobolectricTestRunner.class)
public class BoxPackActivityTest {
    private static final String MAC = "00:11:22:33:44:55";
    private WarehouseServer server;
    private final File output = new File(System.getProperty("gprinter.output"));

    @Before
    public void setUp() {
        server = TestApp.startServer();
        output.delete();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        Printer.close();
        server.stop();
    }

    public static void connectPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(MAC)));
        Printer.connect(new PrinterDevices.Build().setConnMethod(ConnMethod.BLUETOOTH).setMacAddress(MAC)
                .setCommand(Command.TSC).build());
        TestApp.waitFor("printer", Printer::getConnectState);
    }

    /** Taps the tile of the Home tab's grid that shows the given name. */
    public static void openMenu(MainActivity main, String name) {
        TestApp.waitFor("tile " + name, () -> TestApp.texts(main).contains(name));
        View tile = find(main.findViewById(R.id.rv_module_hand_box), name);
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void enter(TextView field, String code) {
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.settle();
    }

    public static String printed(File output) throws Exception {
        return output.exists() ? new String(Files.readAllBytes(output.toPath()), java.nio.charset.Charset.forName("GB18030")) : "";
    }

    private String header(BoxPackActivity pack) {
        return TestApp.texts(pack.findViewById(R.id.abp_header_pack_box)).replace("\n", "").replace("商品清单", "");
    }

    @Test
    public void packsScannedCodesIntoANewBoxAndPrintsItsLabel() throws Exception {
        MainActivity main = TestApp.login();
        openMenu(main, "商品装箱");
        BoxPackActivity pack = TestApp.startNext(main, BoxPackActivity.class);
        connectPrinter();
        TextView code = pack.findViewById(R.id.pack_uniCode);
        enter(code, "B000001");
        enter(code, "U1001");
        enter(code, "U1002");
        assertEquals("1箱，0手，2款，8件", header(pack));
        enter(code, "NOSUCH");
        assertEquals("1箱，0手，2款，8件", header(pack));
        enter(code, "U1001");
        assertEquals("1箱，0手，2款，8件", header(pack));

        pack.findViewById(R.id.pack_opt).performClick();
        enter(code, "U1002");
        assertEquals("1箱，0手，1款，7件", header(pack));

        int boxes = server.store.boxes.size();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> !server.store.printCounts.isEmpty());
        Store.Box box = server.store.boxes.get(boxes);
        assertEquals(Arrays.asList("B000001", "U1001"), box.codes);
        assertEquals(Integer.valueOf(1), server.store.printCounts.get(box.boxCode));
        String label = printed(output);
        assertTrue(label, label.contains(box.boxCode) && label.contains("1箱,0手,1款,7件") && label.contains("示例"));
        assertEquals(View.GONE, pack.findViewById(R.id.abp_header_pack_box).getVisibility());
    }

    @Test
    public void finishNeedsAPrinterAndATypedCodeWhenTheServerMakesNone() throws Exception {
        server.store.codeConfig.put("autoGenerateBoxCode", false);
        TestApp.login();
        BoxPackActivity pack = TestApp.start(BoxPackActivity.class);
        TestApp.settle();
        pack.findViewById(R.id.abp_tv_scan_type).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(null, 2, 2);
        assertEquals("子箱码", ((TextView) pack.findViewById(R.id.abp_tv_scan_type)).getText().toString());
        enter(pack.findViewById(R.id.pack_uniCode), "U1001");
        assertEquals(View.GONE, pack.findViewById(R.id.abp_header_pack_box).getVisibility());
        enter(pack.findViewById(R.id.pack_uniCode), "B000001");
        int boxes = server.store.boxes.size();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        assertEquals("请先连接打印机", TestApp.lastToast());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.mcb_tv_connect_bluetooth).getVisibility());

        connectPrinter();
        TestApp.settle();
        pack.findViewById(R.id.bcac_tv_right).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.codeDialog_ok).performClick();
        assertEquals("箱码不能为空", TestApp.lastToast());
        ((TextView) dialog.findViewById(R.id.codeDialog_code)).setText("BX01");
        dialog.findViewById(R.id.codeDialog_ok).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("BX01"));
        assertEquals(Collections.singletonList("B000001"), server.store.box("BX01").codes);
        assertEquals(boxes + 1, server.store.boxes.size());
        assertTrue(printed(output).contains("BX01"));
    }
}

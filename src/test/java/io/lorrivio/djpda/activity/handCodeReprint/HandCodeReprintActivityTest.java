package io.lorrivio.djpda.activity.handCodeReprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.gprinter.Printer;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a hand code's label previews, the default template stored on the server, and the chosen label printed. */
@RunWith(RobolectricTestRunner.class)
public class HandCodeReprintActivityTest {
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

    private HandCodeReprintActivity open() {
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = radio.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(radio).setBondedDevices(Collections.singleton(device));
        Printer.connect(new PrinterDevices.Build().setConnMethod(ConnMethod.BLUETOOTH)
                .setMacAddress(device.getAddress()).setCommand(Command.TSC).build());
        TestApp.waitFor("printer", Printer::getConnectState);
        MainActivity main = TestApp.login();
        TestApp.waitFor("menu tiles", () -> TestApp.texts(main).contains("手码补打"));
        View tile = findText(main.getWindow().getDecorView(), "手码补打");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        return TestApp.startNext(main, HandCodeReprintActivity.class);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void previewsSetsTheDefaultTemplateAndPrintsTheChosenLabel() throws Exception {
        HandCodeReprintActivity screen = open();
        TextView code = screen.findViewById(R.id.arhc_et_code);
        code.setText("H000001");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.waitFor("previews", () -> TestApp.texts(screen).contains("S1M2L1"));
        RecyclerView templates = screen.findViewById(R.id.arhc_rv_template_name);
        templates.getChildAt(1).performClick();           // 模板二
        assertTrue(TestApp.texts(screen).contains("货号：TX2024"));
        assertTrue(TestApp.texts(screen).contains("数量：4"));
        screen.findViewById(R.id.arhc_tv_default_setting).performClick();
        TestApp.waitFor("default stored", () -> server.store.printTemplate == 2);
        TestApp.settle();
        assertEquals("设置成功", TestApp.lastToast());

        templates.getChildAt(0).performClick();           // 模板一 is printed
        screen.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("H000001"));
        String label = new String(Files.readAllBytes(out.toPath()), Charset.forName("GB18030"));
        assertTrue(label, label.startsWith("\r\nSIZE 50 mm,33 mm\r\n"));
        assertTrue(label, label.contains("BARCODE 10,70,\"128\",80,1,0,2,2,\"H000001\""));
        assertTrue(label, label.contains("TEXT 10,180,\"TSS24.BF2\",0,1,1,\"白色一手\""));
        TestApp.waitFor("form cleared", () -> TestApp.texts(screen).contains("{一手码}"));
    }
}

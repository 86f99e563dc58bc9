package io.lorrivio.djpda.activity.boxCodeReprint;

import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.activity.boxPack.BoxPackActivityTest;
import io.lorrivio.djpda.gprinter.Printer;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J16: a box code's preview and its label printed again. */
@RunWith(RobolectricTestRunner.class)
public class BoxCodeReprintActivityTest {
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

    private String preview(BoxCodeReprintActivity reprint) {
        return TestApp.texts(reprint.findViewById(R.id.abcr_view_print_style_pattern));
    }

    @Test
    public void previewsABoxCodeAndPrintsItsLabel() throws Exception {
        BoxPackActivityTest.connectPrinter();
        MainActivity main = TestApp.login();
        BoxPackActivityTest.openMenu(main, "箱码补打");
        BoxCodeReprintActivity reprint = TestApp.startNext(main, BoxCodeReprintActivity.class);
        BoxPackActivityTest.enter(reprint.findViewById(R.id.abcr_et_box_code), "B000001");
        assertEquals("示例\n0箱，1手，2款，6件\nB000001\n样箱\n", preview(reprint));
        assertNotNull(((ImageView) reprint.findViewById(R.id.abcr_iv_box_code_pattern)).getDrawable());

        reprint.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.waitFor("print count", () -> server.store.printCounts.containsKey("B000001"));
        String label = BoxPackActivityTest.printed(output);
        assertTrue(label, label.contains("B000001") && label.contains("示例  0箱,1手,2款,6件") && label.contains("样箱"));
        assertEquals("{品牌}\n{数量}\n{箱码}\n{备注}\n", preview(reprint));
    }

    @Test
    public void unknownCodesAndAMissingPrinterPrintNothing() throws Exception {
        TestApp.login();
        BoxCodeReprintActivity reprint = TestApp.start(BoxCodeReprintActivity.class);
        assertEquals(View.VISIBLE, reprint.findViewById(R.id.mcb_tv_connect_bluetooth).getVisibility());
        BoxPackActivityTest.enter(reprint.findViewById(R.id.abcr_et_box_code), "B999999");
        assertEquals("箱码不存在: B999999", TestApp.lastToast());
        BoxPackActivityTest.enter(reprint.findViewById(R.id.abcr_et_box_code), "B000001");
        reprint.findViewById(R.id.bcac_tv_right).performClick();
        TestApp.settle();
        assertEquals("请先连接打印机", TestApp.lastToast());
        assertEquals("B000001", TestApp.texts(reprint.findViewById(R.id.abcr_tv_box_code_pattern)).trim());
        assertNull(server.store.printCounts.get("B000001"));
        assertEquals("", BoxPackActivityTest.printed(output));
    }
}

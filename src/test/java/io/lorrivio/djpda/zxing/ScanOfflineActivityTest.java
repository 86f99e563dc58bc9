/*
 * Runs camera scanning under Robolectric. A screen's scan icon starts ScanOfflineActivity, and
 * show() paints a barcode into a preview frame handed to the shadow camera's preview callback, so
 * the scanner's own decoding yields the code. Before each test, earlier screens are unsubscribed
 * and the camera permission is granted. The tests cover a one-shot scan that closes the scanner,
 * the pack scanner staying open and skipping a quick repeat, the unpack screen asking before
 * adding a new item, and the bill scanner listing each result.
 */
package io.lorrivio.djpda.zxing;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.boxCodeReprint.BoxCodeReprintActivity;
import io.lorrivio.djpda.activity.boxPack.BoxPackActivity;
import io.lorrivio.djpda.activity.boxUnPack.BoxUnPackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera scanning: a scan icon opens the scanner, and a code decoded from a preview frame acts on its screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanOfflineActivityTest extends StandInTestBase {
    @Before
    public void onlyThisTestsScreensAndTheCamera() {
        TestApp.unsubscribeEarlierScreens();  // only this test's screens may get the codes
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** An NV21 preview frame of the open camera's size that shows the code as a CODE128 barcode. */
    static void show(ScanOfflineActivity scanner, String code) throws Exception {
        // The frame is sized from the open camera's preview, so the scanner reads it with the same
        // width and height it expects.
        Camera camera = scanner.getCameraManager().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encoding at the frame's full width and height stretches the barcode over the whole
        // image.
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, size.width, size.height);
        // NV21 has a full-size luminance plane followed by interleaved colour at half resolution
        // in each direction, so 640x480 needs 307200 plus 153600 bytes, 460800 in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral colour value, so the image is grey; only the luminance plane is
        // overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Bars become luminance 0 (black) and gaps 255 (white), written row by row.
                frame[y * size.width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aCodeOnTheCameraReachesTheReprintScreen() throws Exception {
        TestApp.login();
        BoxCodeReprintActivity reprint = TestApp.start(BoxCodeReprintActivity.class);
        reprint.findViewById(R.id.abcr_iv_box_code_pattern_toscan).performClick();
        ScanOfflineActivity scanner = TestApp.startNext(reprint, ScanOfflineActivity.class);
        show(scanner, "B000001");
        // The scanner is already finishing right after this single decode, with no idling, while
        // the reprint screen's preview fills in later and is polled for.
        assertTrue(scanner.isFinishing());
        TestApp.waitFor("preview", () -> TestApp.texts(reprint).contains("0箱，1手，2款，6件"));
        assertEquals("B000001", TestApp.texts(reprint.findViewById(R.id.abcr_tv_box_code_pattern)).trim());
    }

    @Test
    public void thePackScannerKeepsScanningAndPostsARepeatedCodeOnlyAfterAPause() throws Exception {
        TestApp.login();
        BoxPackActivity pack = TestApp.start(BoxPackActivity.class);
        TestApp.settle();
        pack.findViewById(R.id.pack_toscan).performClick();
        ScanOfflineActivity scanner = TestApp.startNext(pack, ScanOfflineActivity.class);
        show(scanner, "U1001");
        // Line breaks are removed before matching, so a summary split across lines still matches.
        TestApp.waitFor("row", () -> TestApp.texts(pack).replace("\n", "").contains("0箱，0手，1款，1件"));
        pack.findViewById(R.id.pack_opt).performClick();
        // The same code again at once leaves the counts unchanged after settling, so that repeat
        // is not posted.
        show(scanner, "U1001");
        TestApp.settle();
        assertTrue(TestApp.texts(pack).replace("\n", "").contains("0箱，0手，1款，1件"));
        // After two seconds of looper time the same code is scanned a third time, and the scanner
        // stays open, unlike the reprint one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(scanner, "U1001");
        assertEquals(View.GONE, pack.findViewById(R.id.abp_header_pack_box).getVisibility());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aNewCodeOnTheCameraIsOfferedForTheOpenedBox() throws Exception {
        TestApp.login();
        BoxUnPackActivity unpack = TestApp.start(BoxUnPackActivity.class);
        TestApp.enterCode(unpack.findViewById(R.id.abu_et_box_code), "B000001");
        unpack.findViewById(R.id.pack_opt).performClick();   // "+": add to the box
        unpack.findViewById(R.id.pack_toscan).performClick();
        show(TestApp.startNext(unpack, ScanOfflineActivity.class), "U1001");
        TestApp.settle();
        // The code is new to the opened box, so the screen asks in a confirm dialog instead of
        // adding it.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals("您确定要新增其他商品吗？", ((TextView) ask.findViewById(R.id.dcc_tv_msg)).getText().toString());
    }

    @Test
    public void theBillScannerEntersEachCodeIntoItsBill() throws Exception {
        TestApp.login();
        Intent intent = new Intent(app, CodeScanEnterActivity.class)
                .putExtra("bill_Id", "B2001").putExtra("page_type", "page_type_in_stock");
        // Started directly with the bill id and page type as extras, without going through a scan
        // icon.
        CodeScanEnterActivity scanner = TestApp.start(CodeScanEnterActivity.class, intent);
        show(scanner, "U2001");
        // Each result line is the code, two spaces, then the outcome.
        TestApp.waitFor("result", () -> TestApp.texts(scanner).contains("U2001  成功 NZK2024 蓝色 28"));
        show(scanner, "NOSUCH");
        // The newest result comes first: the NOSUCH error line sits above the earlier U2001 line.
        TestApp.waitFor("error", () -> TestApp.texts(scanner).startsWith("NOSUCH  条码不存在: NOSUCH\nU2001"));
        // Checks the server side: after the scans, bill B2001's group keyed by the empty string
        // holds 5 for K201.
        assertEquals(Integer.valueOf(5), server.store.bill("B2001").groups.get("").get("K201"));
        assertFalse(scanner.isFinishing());
    }
}

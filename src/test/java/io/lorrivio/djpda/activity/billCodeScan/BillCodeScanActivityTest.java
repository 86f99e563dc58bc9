/*
 * Drives the scan-into-bill screen for in-stock bill B2001 (type 30), checking the counts in the
 * bill's group on the server, the result rows and the sounds played. In @Before the media player
 * is set up to record each sound's data source, so the expected sounds are built the same way from
 * raw resource offsets. The tests cover adding and subtracting, splitting hand codes, a quantity
 * multiplier, two codes in flight at once and manual cutting from the front or the back.
 */
package io.lorrivio.djpda.activity.billCodeScan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Codes scanned into a bill (here an in-stock bill, as its detail screen opens this one). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BillCodeScanActivityTest extends StandInTestBase {
    /** The raw sounds played, by their offset in the resources. */
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void recordTheSoundsPlayed() {
        // Raw resources are opened as file descriptors; mapping each one to its offset makes two
        // opens of the same resource equal as data sources.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(ds);
            // MediaInfo(10, 0) gives each sound a 10 ms duration and no preparation delay, so
            // playing needs no waiting.
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
    }

    private BillCodeScanActivity open() {
        TestApp.login();
        // The extras name bill B2001, bill type 30 and the in-stock page type, which sets the
        // title checked below.
        return TestApp.start(BillCodeScanActivity.class, new Intent(app, BillCodeScanActivity.class)
                .putExtra("bill_Id", "B2001").putExtra("bill_type", 30).putExtra("page_type", "page_type_in_stock"));
    }

    private static void scan(BillCodeScanActivity a, String code) {
        TestApp.enterCode(a.findViewById(R.id.abcs_et_code), code);
    }

    private DataSource sound(int raw) throws IOException {
        try (AssetFileDescriptor fd = app.getResources().openRawResourceFd(raw)) {
            // Built through the same offset transform as the recorded sources, so the two compare
            // equal.
            return DataSource.toDataSource("raw@" + fd.getStartOffset());
        }
    }

    private Map<String, Integer> scanned() {
        // Scans land in B2001's group with the empty key.
        return server.store.bill("B2001").groups.get("");
    }

    @Test
    public void scansChangeTheBillAndListTheirResults() throws IOException {
        BillCodeScanActivity a = open();
        assertEquals("入库扫码录入", ((TextView) a.findViewById(R.id.naviBar_title)).getText().toString());
        scan(a, "U2003");
        // a hand code is split into its codes only with 自动分手
        scan(a, "H000001");
        // With auto split checked, the second H000001 adds its goods: one K101, two K102 and one
        // K103.
        a.findViewById(R.id.abcs_cb_auto_hand_unpack).performClick();
        scan(a, "H000001");
        a.findViewById(R.id.abcs_tv_num).performClick();
        android.app.Dialog num = ShadowDialog.getLatestDialog();
        ((TextView) num.findViewById(R.id.dci_et_content)).setText("3");
        // Each scan now counts 3, as the later rows show.
        num.findViewById(R.id.dci_tv_ok).performClick();
        scan(a, "6900000000201");
        // An unknown code still gets a row, with dashes for its goods fields and a failure
        // message, but changes no count.
        scan(a, "NOPE");
        assertEquals(Map.of("K201", 7, "K202", 1, "K101", 1, "K102", 2, "K103", 1), scanned());
        String shown = TestApp.texts(a);
        // Rows are newest first. Scan count 5 covers every scan, while total 5 adds only the
        // successful ones: 1 for U2003, 1 for the split H000001 and 3 for the barcode.
        assertTrue(shown, shown.contains("NOPE\n3\n--\n--\n--\n累加\n条码不存在: NOPE\n6900000000201\n3\nNZK2024\n蓝色\n28\n累加\n成功\n"
                + "H000001\n1\nTX2024\n白色\nS\n累加\n成功\nH000001\n1\n--\n--\n--\n累加\n手码需自动分手: H000001\n"
                + "U2003\n1\nNZK2024\n蓝色\n30\n累加\n成功\n扫描次数：5\n合计数量：5\n"));
        DataSource ok = sound(R.raw.success), failed = sound(R.raw.failure);
        // Sounds follow the scan order, with failure for the unsplit hand code and for NOPE.
        assertEquals(Arrays.asList(ok, failed, ok, ok, failed), sounds);
        // "－" takes from the bill
        a.findViewById(R.id.abcs_tv_add_or_del).performClick();
        scan(a, "6900000000201");
        // Taking 3 from K201's 7 leaves 4.
        assertEquals(4, (int) scanned().get("K201"));
        // The subtract row shows -3, since the quantity is still 3.
        assertTrue(TestApp.texts(a).contains("6900000000201\n-3\n"));
    }

    @Test
    public void twoCodesSentBeforeEitherResultListEachTheirOwnResult() {
        BillCodeScanActivity a = open();
        TextView field = a.findViewById(R.id.abcs_et_code);
        field.setText("U2003");
        // The first code is sent without waiting for its answer, so both requests are open at
        // once; each row must still carry its own result.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        scan(a, "NOPE");
        String shown = TestApp.texts(a);
        assertTrue(shown, shown.contains("U2003\n1\nNZK2024\n蓝色\n30\n累加\n成功\n"));
        assertTrue(shown, shown.contains("NOPE\n1\n--\n--\n--\n累加\n条码不存在: NOPE\n"));
    }

    @Test
    public void manualCutCutsTheFrontOrTheBack() {
        BillCodeScanActivity a = open();
        // Manual mode is switched on, and two characters are cut from the front first, so XXU2004
        // becomes U2004.
        a.findViewById(R.id.abcs_tv_handle).performClick();
        ((TextView) a.findViewById(R.id.abcs_et_cut_num)).setText("2");
        scan(a, "XXU2004");
        // Switching the cut mode cuts from the back, so U200599 becomes U2005.
        a.findViewById(R.id.abcs_tv_cut_mode).performClick();
        scan(a, "U200599");
        assertEquals(Map.of("K201", 4, "K202", 1, "K203", 1), scanned());
        // too long a cut sends nothing; hand codes are not among the manual mode's code types
        scan(a, "U2");
        // A 2-character cut leaves nothing of U2, so the screen refuses with a toast and sends
        // nothing.
        assertEquals("截取的位数超出了扫描码的长度", TestApp.lastToast());
        a.findViewById(R.id.abcs_cb_auto_hand_unpack).performClick();
        scan(a, "H00000199");
        // Even with auto split checked, H00000199 adds nothing in manual mode.
        assertEquals(Map.of("K201", 4, "K202", 1, "K203", 1), scanned());
        // Three scans counted, because U2 was never sent; total 2, from U2004 and U2005 only.
        assertTrue(TestApp.texts(a).contains("扫描次数：3\n合计数量：2\n"));
    }
}

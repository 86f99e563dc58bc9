/*
 * Checks hand unpacking against the in-process server. A hand code loads the hand with its counts
 * per size. Scans made in removal mode take unique codes out, and submit makes the server drop
 * them from the hand. The "all" option with confirmation removes the whole hand instead. A second
 * test sends a hand code twice before the first load answers and checks that the repeat is refused
 * and nothing is counted twice.
 */
package io.lorrivio.djpda.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A hand loaded by its code gives up the unique codes scanned out (or all of them) on the server. */
@RunWith(RobolectricTestRunner.class)
public class HandUnPackActivityTest extends StandInTestBase {
    private void scan(HandUnPackActivity screen, int field, String code) {
        TestApp.enterCode(screen.findViewById(field), code);
    }

    @Test
    public void unpacksTheScannedCodesThenTheWholeHand() {
        HandUnPackActivity screen = TestApp.openFromMenu("整手拆包", HandUnPackActivity.class);
        scan(screen, R.id.unpack_boxCode, "H000001");
        assertTrue(TestApp.texts(screen).contains("手码：H000001"));
        scan(screen, R.id.unpack_uniCode, "U1008");      // "－": out of the hand
        // U1008 is already out of the count, so a second removal of it is refused.
        scan(screen, R.id.unpack_uniCode, "U1008");
        assertEquals("数量无法减少！", TestApp.lastToast());
        // Switches to adding; a code outside the loaded hand is then refused.
        screen.findViewById(R.id.unpack_opt).performClick();
        scan(screen, R.id.unpack_uniCode, "U1001");
        assertEquals("此唯一码不在此次拆包范围内", TestApp.lastToast());
        screen.findViewById(R.id.unpack_submit).performClick();
        TestApp.waitFor("unpacked", () -> server.store.hand("H000001").codes.size() == 3);
        assertEquals(Arrays.asList("U1003", "U1009", "U1012"), server.store.hand("H000001").codes);
        // The unpacked code has no holder left, while the hand itself stays in its box.
        assertNull(server.store.holder("U1008"));
        assertEquals("B000001", server.store.holder("H000001"));
        TestApp.settle();
        assertFalse(TestApp.texts(screen).contains("手码：H000001"));   // the page is cleared

        scan(screen, R.id.unpack_boxCode, "H000001");
        // Unpacking all needs the clear dialog confirmed before submit; the server then deletes
        // the hand, and the box keeps only its other codes.
        screen.findViewById(R.id.unpack_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clearDialog_ok).performClick();
        screen.findViewById(R.id.unpack_submit).performClick();
        TestApp.waitFor("hand gone", () -> server.store.hand("H000001") == null);
        assertEquals(Arrays.asList("U2005", "U2006"), server.store.box("B000001").codes);
    }

    @Test
    public void aHandCodeSentAgainBeforeItsHandIsLoadedIsRefused() {
        HandUnPackActivity screen = TestApp.openFromMenu("整手拆包", HandUnPackActivity.class);
        TextView box = screen.findViewById(R.id.unpack_boxCode);
        box.setText("H000001");
        // The first send gets no settle, so its load is still pending when enterCode sends the
        // same code again.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.enterCode(box, "H000001");
        assertEquals("拆包数据已存在，请在清空后再进行扫码操作", TestApp.lastToast());
        String shown = TestApp.texts(screen);
        // Each size shows its name and two counts, S 1 1, M 2 2, L 1 1, which are the counts from
        // one load only.
        assertTrue(shown, shown.contains("手码：H000001\nS\n1\n1\nM\n2\n2\nL\n1\n1\n"));   // its codes counted once
    }
}

/*
 * Opens the hand-code print setting from the Me tab and checks that its switches are saved on
 * confirm. The left button resets unsaved changes to the saved values. The right button saves and
 * closes, and a second open from the same MainActivity must show the saved switches.
 */
package io.lorrivio.djpda.activity.printSetting;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab's hand-code print setting saves its three switches on confirm and reloads them. */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingActivityTest extends StandInTestBase {
    /**
     * Every call starts a new screen from the same Me tab, so a second call reads what the first
     * one saved.
     */
    private PrintSettingActivity open(MainActivity main) {
        main.findViewById(R.id.mine_kv_print_setting).performClick();
        return TestApp.startNext(main, PrintSettingActivity.class);
    }

    @Test
    public void switchesAreSavedOnConfirmAndSurviveAReopen() {
        MainActivity main = TestApp.showMeTab(TestApp.login());
        PrintSettingActivity screen = open(main);
        CheckBox configCode = screen.findViewById(R.id.aps_cb_config_code);
        CheckBox remark = screen.findViewById(R.id.aps_cb_remark);
        // Both switches start checked.
        assertTrue(configCode.isChecked() && remark.isChecked());
        configCode.performClick();
        screen.findViewById(R.id.bcac_tv_left).performClick();   // reset: back to the saved values
        assertTrue(configCode.isChecked());
        configCode.performClick();
        remark.performClick();
        screen.findViewById(R.id.bcac_tv_right).performClick();
        assertTrue(screen.isFinishing());

        // The reopened screen loads the saved values: config code and remark off, hand code on.
        // The labels beside config code and hand code are hidden or shown to match.
        PrintSettingActivity again = open(main);
        assertFalse(((CheckBox) again.findViewById(R.id.aps_cb_config_code)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.aps_cb_hand_code)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.aps_cb_remark)).isChecked());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.aps_tv_config_code).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.aps_tv_hand_code).getVisibility());
    }
}

/*
 * Opens the print paper setting from the Me tab. Its left button leaves the screen open and its
 * right button closes it.
 */
package io.lorrivio.djpda.activity.printPagerSetting;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab's print paper setting opens with its fields and closes on confirm (it saves nothing). */
@RunWith(RobolectricTestRunner.class)
public class PrintPaperSettingActivityTest extends StandInTestBase {
    @Test
    public void opensFromTheMeTabAndClosesOnConfirm() {
        MainActivity main = TestApp.showMeTab(TestApp.login());
        main.findViewById(R.id.mine_kv_print_paper_setting).performClick();
        PrintPaperSettingActivity screen = TestApp.startNext(main, PrintPaperSettingActivity.class);
        assertTrue(TestApp.texts(screen).contains("打印纸设置"));
        // The left button does not close the screen; only the right one does.
        screen.findViewById(R.id.bcac_tv_left).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.bcac_tv_right).performClick();
        assertTrue(screen.isFinishing());
    }
}

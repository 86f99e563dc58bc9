/*
 * Checks the update prompt that opens when server.store advertises version 16, shown as 1.0.16.
 * The forced path binds DownloadService by hand, lets the dialog start the download, runs the
 * started service command and checks the saved package, the progress dialog and the install
 * intent. The optional path checks that choosing later stores the refused version, so only the Me
 * tab's version check shows the dialog again, and then still cancellable.
 */
package io.lorrivio.djpda.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.service.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog of a newer version on the server, the download and the install request. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest extends StandInTestBase {
    /**
     * Runs before each test so the check made at start finds a newer version.
     */
    @Before
    public void putANewerVersionOnTheServer() {
        server.store.version.put("versionNum", "16");
        server.store.version.put("versionNumDisplay", "1.0.16");
    }

    /** The update dialogs shown so far, newest last. */
    private static List<Dialog> updateDialogs() {
        // Only dialogs holding an update_submit view count, so loading and progress dialogs are
        // left out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update_submit) != null)
                .collect(Collectors.toList());
    }

    /**
     * Waits until exactly count update dialogs have been shown and returns the newest; count
     * starts at 1.
     */
    private static Dialog dialogShown(int count) {
        TestApp.waitFor("update dialog", () -> updateDialogs().size() == count);
        Dialog dialog = updateDialogs().get(count - 1);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void forcedUpdateDownloadsThePackageAndAsksToInstallIt() throws Exception {
        // With strategy 1 the dialog is forced: it can't be cancelled and its cancel button is
        // gone.
        server.store.version.put("strategy", 1);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // Robolectric runs no real binding, so the binder of the created service is registered for
        // the component the screen binds to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(new Intent()));
        TestApp.start(LoginActivity.class);
        Dialog dialog = dialogShown(1);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
        assertEquals("1.0.16", ((TextView) dialog.findViewById(R.id.version_num)).getText().toString());

        dialog.findViewById(R.id.update_submit).performClick();
        // Keeps the progress dialog opened by the submit click so its final state can be read.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The started service intent is not run on its own; it is handed here to the service's
        // onStartCommand.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        TestApp.waitFor("install request", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // FLAG_GRANT_READ_URI_PERMISSION lets the package installer read the FileProvider content
        // URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://io.lorrivio.djpda.fileprovider/update/djpda.apk", install.getData().toString());
        // The package is saved under the app's external files dir as djpda.apk, the same name as
        // in the content URI, and its bytes are exactly what the server sent for 1.0.16.
        assertEquals("stand-in apk 1.0.16", new String(Files.readAllBytes(
                new File(app.getExternalFilesDir(null), "djpda.apk").toPath()), StandardCharsets.UTF_8));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.update_data)).getText().toString());
        // Progress at 100 and the dialog closed show the download ran to its end.
        assertFalse(progress.isShowing());
    }

    @Test
    public void laterKeepsTheOptionalDialogAwayUntilTheMeTabAsks() {
        TestApp.start(LoginActivity.class);
        Dialog optional = dialogShown(1);
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(R.id.update_cancel).performClick();
        assertFalse(optional.isShowing());
        // Later stores versionNum 16 under laterUpdateVersionNum.
        assertEquals("16", SharedPreferencesUtil.getValue(app, "laterUpdateVersionNum", ""));

        // the launcher and the main screen ask no more; the Me tab's check asks again, never forced
        MainActivity main = TestApp.login();
        // Still one dialog, so logging in brought no new prompt for version 16.
        assertEquals(1, updateDialogs().size());
        // Strategy 1 is set only now, and the dialog the Me tab opens is still cancellable.
        server.store.version.put("strategy", 1);
        TestApp.showMeTab(main);
        main.findViewById(R.id.mine_kv_version).performClick();
        Dialog again = dialogShown(2);
        assertTrue(shadowOf(again).isCancelable());
        again.findViewById(R.id.update_cancel).performClick();
        assertFalse(again.isShowing());
    }
}

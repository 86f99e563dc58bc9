/*
 * Starts the WarehouseServer through TestApp and finds the launcher activity by asking the package
 * manager for this package's MAIN/LAUNCHER intent. It runs that activity through Robolectric's
 * setup and lets it work for about three seconds. Then it writes the visible texts of its window
 * to screen.txt and a rendering of the window to screen.png under target/start.
 */
package io.lorrivio.djpda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.WarehouseServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: the server stand-in on 127.0.0.1, the baseUrl preference pointing at it,
 * the launcher activity of the manifest, and what its screen shows written to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the system property port, so setting it overrides the default
        // 8088.
        WarehouseServer server = TestApp.startServer(Integer.getInteger("port", 8088));
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching activity is used; with no launcher entry, get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Each of 30 rounds advances the paused main looper by 100 ms and also sleeps 100 ms of
        // real time. Both scheduled UI work and background network replies get a chance to arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never measured
        // still gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn here because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + dir.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
     * children. A TextView adds its text, or its hint in parentheses when the text is empty, e.g.
     * an empty field with hint Name writes (Name).
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('(').append(hint).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

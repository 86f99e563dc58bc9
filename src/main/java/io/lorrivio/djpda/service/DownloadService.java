/*
 * The binder, the download thread and the main-thread posts share apkUrl, callback and
 * downloading. download reads the URL once, so the start or bind intent must carry it before
 * start() is called. Every callback call and the install step go through mainHandler, and the last
 * post resets the flag, reports, then installs or toasts, and stops the service.
 */
package io.lorrivio.djpda.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.utils.UpdateVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package at the extra apkUrl into the app's files on a worker thread, reports
 * each new percentage and then "finish" to the bound callback on the main thread, and asks the system
 * to install the file. A failed download also reports "finish" (the progress dialog closes) and shows
 * a toast.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set and cleared through the binder and read in main-thread posts; each post copies it to a
     * local so the null check and the call use one value.
     */
    private volatile UpdateVersion.ICallbackResult callback;
    private String apkUrl;
    /**
     * Cleared only in the final main-thread post, so start() can begin a new download once the
     * previous one has ended.
     */
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        takeApkUrl(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        takeApkUrl(intent);
        return binder;
    }

    private void takeApkUrl(Intent intent) {
        // An intent without the extra keeps the URL already taken, so start and bind may come in
        // either order as long as one of them carries it.
        if (intent != null && intent.getStringExtra("apkUrl") != null) {
            apkUrl = intent.getStringExtra("apkUrl");
        }
    }

    public class DownloadBinder extends Binder {

        public void addCallback(UpdateVersion.ICallbackResult result) {
            callback = result;
        }

        /**
         * Starts the download once; later calls while it runs do nothing.
         */
        public void start() {
            if (!downloading) {
                downloading = true;
                new Thread(DownloadService.this::download).start();
            }
        }

        /**
         * Stops reporting to the callback (its screen has unbound).
         */
        public void removeNotify() {
            callback = null;
        }
    }

    private void download() {
        File file = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                int code = conn.getResponseCode();
                conn.disconnect();
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; then total > 0 fails, and only the final
            // finish is reported.
            long total = conn.getContentLengthLong();
            // getUriForFile in install throws unless the provider's configured paths include the
            // directory chosen here.
            File dir = getExternalFilesDir(null);
            if (dir == null) {
                dir = getFilesDir();
            }
            String name = Uri.parse(apkUrl).getLastPathSegment();
            file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Posts only when the whole percentage changes: with total 200000, reads
                    // ending at 8192 and 16384 bytes give 4 and 8. percent starts at -1, so the
                    // first value, even 0, is posted, and done * 100 stays in long.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = (int) (done * 100 / total);
                        report(percent);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "download " + apkUrl, e);
            // The null sends the final post to the toast branch instead of install.
            file = null;
        }
        final File apk = file;
        mainHandler.post(() -> {
            downloading = false;
            UpdateVersion.ICallbackResult cb = callback;
            if (cb != null) {
                cb.OnBackResult("finish");
            }
            if (apk != null) {
                install(apk);
            } else {
                ToastUtils.showToast(this, "下载失败");
            }
            // While a client is still bound, the service is destroyed only after it unbinds.
            stopSelf();
        });
    }

    private void report(final int percent) {
        mainHandler.post(() -> {
            UpdateVersion.ICallbackResult cb = callback;
            if (cb != null) {
                cb.OnBackResult(percent);
            }
        });
    }

    /**
     * The installer reads the file through the app's FileProvider (a file:// URI is refused from
     * Android 7 on).
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}

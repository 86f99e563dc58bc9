/*
 * Gives BaseActivity the scan screen's title and offers camera, viewfinder, handler and decode
 * members; as written, the accessors return null and drawViewfinder and handleDecode do nothing.
 */
package io.lorrivio.djpda.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.zxing.camera.CameraManager;
import io.lorrivio.djpda.zxing.view.ViewfinderView;

public class ScanActivity extends BaseActivity {
    @Override
    public String getActivityName() {
        return "扫码";
    }

    public CameraManager getCameraManager() {
        return null;
    }

    public ViewfinderView getViewfinderView() {
        return null;
    }

    public void drawViewfinder() {

    }

    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
    }

    public Handler getHandler() {
        return null;
    }
}

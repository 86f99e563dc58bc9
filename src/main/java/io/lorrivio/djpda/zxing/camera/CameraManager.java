package io.lorrivio.djpda.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera for scanning, in portrait: openDriver opens it and hands every preview frame
 * (NV21, getPreviewSize()) to the callback; startPreview shows the preview on a surface once it exists.
 */
public class CameraManager {
    private Camera camera;
    private boolean previewing;

    /**
     * @throws RuntimeException when the camera cannot be opened
     */
    public synchronized void openDriver(Camera.PreviewCallback callback) {
        if (camera != null) {
            return;
        }
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new RuntimeException("no back camera");
        }
        theCamera.setDisplayOrientation(90);
        theCamera.setPreviewCallback(callback);
        camera = theCamera;
    }

    /**
     * The open camera, or null.
     */
    public synchronized Camera getCamera() {
        return camera;
    }

    public synchronized void startPreview(SurfaceHolder holder) throws IOException {
        if (camera != null && !previewing) {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }
}

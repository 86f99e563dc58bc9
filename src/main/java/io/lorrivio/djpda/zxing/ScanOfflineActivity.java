package io.lorrivio.djpda.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.utils.DataConstants;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.ResizeAbleSurfaceView;
import io.lorrivio.djpda.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 离线扫码. Decodes the camera's preview frames with ZXing and posts each code as a MessageWrap to the
 * screen that opened it. With the extra isFinishAfterScan=true it finishes after the first code, else it
 * keeps scanning; the same code is posted again only after SAME_CODE_INTERVAL, since the camera keeps
 * seeing it. Without the camera permission (asked on create) it closes.
 */
public class ScanOfflineActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "ScanOfflineActivity";
    private static final long SAME_CODE_INTERVAL = 1500;

    private ResizeAbleSurfaceView surfaceView;
    private CameraManager cameraManager;
    private boolean isFinishAfterScan;
    private boolean hasSurface;
    private final MultiFormatReader reader = new MultiFormatReader();
    private String lastCode;
    private long lastCodeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        surfaceView = findViewById(R.id.zxing_surface);
        surfaceView.getHolder().addCallback(this);
        cameraManager = new CameraManager();
        isFinishAfterScan = getIntent().getBooleanExtra("isFinishAfterScan", false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The app's labels are CODE128 (and QR), goods bar codes EAN-13; all 1D formats together
        // misread CODE128 bars as EAN-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    DataConstants.CODE_REQUEST_PERMISSION_CAMERA);
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    protected int getLayoutId() {
        return R.layout.activity_scan_offline;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != DataConstants.CODE_REQUEST_PERMISSION_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ToastUtils.showToast(this, "无相机权限");
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Frames reach onPreviewFrame as soon as the camera is open; the preview is shown once the surface
     * exists. The surface is sized to the screen width at the preview's aspect (turned to portrait).
     */
    private void openCamera() {
        try {
            cameraManager.openDriver(this);
            Camera.Size size = cameraManager.getPreviewSize();
            int width = getResources().getDisplayMetrics().widthPixels;
            surfaceView.resize(width, width * size.width / size.height);
            if (hasSurface) {
                cameraManager.startPreview(surfaceView.getHolder());
            }
        } catch (Exception e) {
            Log.e(TAG, "open camera", e);
            ToastUtils.showToast(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        hasSurface = true;
        try {
            cameraManager.startPreview(holder);
        } catch (IOException e) {
            Log.e(TAG, "start preview", e);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = cameraManager.getPreviewSize();
        if (data == null || size == null || isFinishing()) {
            return;
        }
        String code = decode(data, size.width, size.height);
        if (code == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (code.equals(lastCode) && now - lastCodeTime < SAME_CODE_INTERVAL) {
            return;
        }
        lastCode = code;
        lastCodeTime = now;
        onCodeScanned(code);
    }

    /**
     * One newly scanned code.
     */
    protected void onCodeScanned(String code) {
        EventBus.getDefault().post(MessageWrap.getInstance(code));
        if (isFinishAfterScan) {
            finish();
        }
    }

    /**
     * The luminance (Y) plane of an NV21 frame as it comes, then turned a quarter clockwise: held in
     * portrait, a barcode lying across the screen lies along the sensor's columns.
     */
    private String decode(byte[] data, int width, int height) {
        String code = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (code == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            code = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return code;
    }

    private String decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public String getActivityName() {
        return "扫码";
    }
}

package com.tornenia.android.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

/**
 * The scanner's camera: CaptureActivity opens and configures it; this class runs the preview and
 * hands single frames and focus results to the decoding handlers.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    public Camera camera;
    public boolean previewing;
    public boolean initialized;
    public final boolean useOneShotPreviewCallback = Build.VERSION.SDK_INT > 3;
    public final CameraConfigurationManager configManager;
    public final PreviewCallback previewCallback;
    public final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Rect framingRect;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewCallback(this);
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** Asks for the next preview frame, delivered to the handler as the given message. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (useOneShotPreviewCallback) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * The square, in screen coordinates, where the code should be placed: five eighths of the
     * screen's shorter side, centred. Null until the screen size is known.
     */
    public Rect getFramingRect() {
        Point screen = configManager.screenResolution;
        if (framingRect == null && screen != null) {
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}

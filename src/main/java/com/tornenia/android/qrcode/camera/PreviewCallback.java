/*
 * Delivers one camera preview frame to whichever handler last called setHandler. The message
 * carries the configured camera resolution in arg1 and arg2 and the raw frame bytes in obj.
 * CameraManager.requestPreviewFrame sets the handler and registers this callback, and the handler
 * is cleared after one delivery, so each request yields at most one frame.
 */
package com.tornenia.android.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame (data, width, height) to the handler that asked for it.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraManager manager;
    private Handler handler;
    private int message;

    PreviewCallback(CameraManager manager) {
        this.manager = manager;
    }

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is the configured camera resolution, not one read from the frame, so
        // DecodeHandler trusts it to match the byte layout.
        Point resolution = manager.configManager.cameraResolution;
        // With a repeating callback the registration is removed here, so each request still yields
        // one frame.
        if (!manager.useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
            // Clearing the handler drops any further frames until the next requestPreviewFrame
            // supplies a handler again.
            handler = null;
        }
    }
}

package com.tornenia.android.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

/**
 * The screen and preview sizes the scanner works with, and the camera settings it applies.
 */
public final class CameraConfigurationManager {
    public final Context context;
    public int previewFormat;
    public String previewFormatString;
    public Point screenResolution;
    public Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * The supported preview size closest to the screen (compared in landscape, as the camera
     * delivers frames); the screen size itself, rounded down to multiples of 8, when the camera
     * lists none.
     */
    public static Point getCameraResolution(Camera.Parameters parameters, Point screenResolution) {
        int screenWidth = Math.max(screenResolution.x, screenResolution.y);
        int screenHeight = Math.min(screenResolution.x, screenResolution.y);
        Point best = null;
        int bestDiff = Integer.MAX_VALUE;
        String values = parameters.get("preview-size-values");
        if (values != null) {
            for (String size : values.split(",")) {
                String[] wh = size.trim().split("x");
                try {
                    int w = Integer.parseInt(wh[0]);
                    int h = Integer.parseInt(wh[1]);
                    int diff = Math.abs(w - screenWidth) + Math.abs(h - screenHeight);
                    if (diff < bestDiff) {
                        bestDiff = diff;
                        best = new Point(w, h);
                    }
                } catch (RuntimeException e) {
                    // not a size
                }
            }
        }
        if (best == null) {
            best = new Point((screenWidth >> 3) << 3, (screenHeight >> 3) << 3);
        }
        return best;
    }

    public static void setFlash(Camera.Parameters parameters) {
        parameters.set("flash-mode", "off");
    }

    /** Zooms in a little where the camera can, so that small codes fill more of the frame. */
    public static void setZoom(Camera.Parameters parameters) {
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(parameters.getMaxZoom(), 2));
        }
    }
}

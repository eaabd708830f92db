package com.tornenia.android.qrcode.camera;

/**
 * Keeps whether the scanner holds the camera.
 */
public final class CameraUtils {
    private static boolean cameraOpened;

    public static void onCameraOpened() {
        cameraOpened = true;
    }

    public static void onCameraReleased() {
        cameraOpened = false;
    }
}

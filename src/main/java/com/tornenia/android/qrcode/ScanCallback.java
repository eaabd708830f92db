/*
 * Listener that QrCodeScanner notifies on book added, activity message, or scan failure.
 */
package com.tornenia.android.qrcode;

public interface ScanCallback {
    void onBookAdded();

    void onActivityScanned(String message);

    void onScanFailed(String message); //所有扫码失败的回调
}

/*
 * Runs a looper thread that owns the DecodeHandler. The constructor fixes the decode hints. run
 * creates the handler on this thread and releases a latch, so getHandler, called from the UI
 * thread, blocks until the handler exists.
 */
package com.tornenia.android.qrcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, so that the screen stays responsive.
 */
public final class DecodeThread extends Thread {
    private final CaptureActivityHandler resultHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandler resultHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.resultHandler = resultHandler;
        // A null or empty format list falls back to QR codes only.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // The character set hint is added only when one is given; otherwise the reader's default
        // applies.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    public Handler getHandler() {
        try {
            // Blocks the caller until run has created the handler. If the wait is interrupted it
            // returns whatever handler is set, possibly null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper must be prepared before the Handler is built so that the handler binds to
        // this thread.
        Looper.prepare();
        handler = new DecodeHandler(resultHandler, hints);
        // Counted down only after the assignment, so a waiter in getHandler sees the handler.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}

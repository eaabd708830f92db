/*
 * Decodes preview frames on the decode thread's looper and replies to the capture handler. A
 * decode message runs one attempt, and a quit message stops the looper. Each decode attempt sends
 * exactly one reply, decode_succeeded with the Result or decode_failed, which keeps the
 * one-frame-at-a-time request loop going.
 */
package com.tornenia.android.qrcode.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tornenia.android.R;

import java.util.Map;

/**
 * Decodes one preview frame (its luminance plane) on the decode thread and tells the result
 * handler whether a code was read.
 */
final class DecodeHandler extends Handler {
    private final CaptureActivityHandler resultHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureActivityHandler resultHandler, Map<DecodeHintType, Object> hints) {
        this.resultHandler = resultHandler;
        // Hints (formats, character set) are set once here and reused by every decodeWithState
        // call.
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Ends Looper.loop in DecodeThread.run, so the thread finishes.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Uses the whole frame, offset 0,0 and width by height with no crop; only the first
            // width times height bytes, the luminance plane, are read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Runs after both success and failure, so state from one frame never carries into the
            // next attempt.
            reader.reset();
        }
        // A frame that throws counts as no code and is reported as decode_failed, not dropped.
        if (result != null) {
            Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
        }
    }
}

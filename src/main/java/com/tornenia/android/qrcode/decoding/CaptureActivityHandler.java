/*
 * Drives the scan loop on the UI thread. The constructor starts the decode thread and the preview,
 * then asks for one frame and one autofocus. Each frame goes to the decode thread's handler, which
 * answers with decode_failed, leading to another frame request, or with decode_succeeded, which
 * ends the session through handleDecode. Autofocus results come back as auto_focus and start the
 * next focus only while in PREVIEW. State gates these steps: SUCCESS becomes PREVIEW on restart,
 * failures set PREVIEW, a result sets SUCCESS, and DONE makes handleMessage ignore every message.
 */
package com.tornenia.android.qrcode.decoding;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tornenia.android.R;
import com.tornenia.android.qrcode.CaptureActivity;
import com.tornenia.android.qrcode.camera.CameraManager;

import java.util.Vector;

/**
 * Runs a scan session for CaptureActivity: starts the preview and the decode thread, asks for
 * frames until one holds a code, then beeps and returns the code's text as the "result" extra.
 */
public final class CaptureActivityHandler extends Handler {

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        // Set to SUCCESS first, because restartPreviewAndDecode only acts when the state is
        // SUCCESS.
        state = State.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Once DONE, late frames, focus results and decode replies are all dropped.
        if (state == State.DONE) {
            return;
        }
        // AutoFocusCallback posts this after its delay; focusing repeats only while decoding is
        // still under way, so the loop stops after a result.
        if (message.what == R.id.auto_focus) {
            if (state == State.PREVIEW) {
                CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Asks for the first frame and the first focus, and redraws the viewfinder overlay.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            activity.viewfinderView.invalidate();
        }
    }

    private void handleDecode(Result result) {
        // Resets the inactivity countdown before the beep and finish.
        activity.inactivityTimer.onActivity();
        if (activity.playBeep && activity.beepPlayer != null) {
            activity.beepPlayer.start();
        }
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

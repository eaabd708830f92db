/*
 * Activity that runs the QR scanning camera screen. onCreate loads the views, initializes
 * CameraManager, creates the inactivity timer and asks for camera permission. onResume either
 * opens the camera at once when the preview surface still exists, or registers this class so
 * surfaceCreated does it; initCamera configures the singleton's camera, starts a
 * CaptureActivityHandler and animates the scan line. onPause undoes this in order: stop the
 * preview, stop and join the decode thread, drop the handler, release the camera.
 */
package com.tornenia.android.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.tornenia.android.R;
import com.tornenia.android.qrcode.camera.CameraConfigurationManager;
import com.tornenia.android.qrcode.camera.CameraManager;
import com.tornenia.android.qrcode.camera.CameraUtils;
import com.tornenia.android.qrcode.decoding.CaptureActivityHandler;
import com.tornenia.android.qrcode.decoding.InactivityTimer;
import com.tornenia.android.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Class Name: CaptureActivity Description: 扫描二维码界面
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Built in initCamera only when null and set back to null in onPause after its decode thread
     * has ended, so a non-null value marks a running scan session.
     */
    public CaptureActivityHandler handler;

    public ViewfinderView viewfinderView;

    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;

    /**
     * Passed unchanged to the CaptureActivityHandler constructor; this class only ever sets it and
     * characterSet to null.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    public InactivityTimer inactivityTimer;

    public MediaPlayer beepPlayer;

    public boolean playBeep;

    public boolean resumed;

    private ImageButton cancelButton;
    private TextView statusView;
    private ImageView scanLine;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_camera);

        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        cancelButton = (ImageButton) findViewById(R.id.btn_cancel_scan);
        statusView = (TextView) findViewById(R.id.tvNotify);
        scanLine = (ImageView) findViewById(R.id.ivScanLine);


        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        // 申请camera权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
        } else {
            if (!isCameraAvailable()) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before its executor is shut down; the beep player is released and
        // nulled so nothing touches it after destruction.
        this.inactivityTimer.cancel();
        this.inactivityTimer.executor.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Marked DONE before the preview is stopped and the decode thread is told to quit.
            handler.state = CaptureActivityHandler.State.DONE;
            // 停止预览
            CameraManager cameraManager = CameraManager.getInstance();
            if (cameraManager.camera != null && cameraManager.previewing) {
                // With a repeating preview callback, clearing it before stopPreview keeps frames
                // from being delivered to a scan that is ending.
                if (!cameraManager.useOneShotPreviewCallback) {
                    cameraManager.camera.setPreviewCallback(null);
                }
                cameraManager.camera.stopPreview();
                cameraManager.previewCallback.setHandler(null, 0);
                cameraManager.autoFocusCallback.setHandler(null, 0);
                cameraManager.previewing = false;
            }
            // Asks the decode thread to quit and waits for it; an interrupt only ends the wait
            // early, and pausing continues.
            Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                handler.decodeThread.join();
            } catch (InterruptedException e) {
                // continue
            }
            // Drops results the decode thread posted before it quit, so none are handled once the
            // handler is discarded.
            handler.removeMessages(R.id.decode_succeeded);
            handler.removeMessages(R.id.decode_failed);

            handler = null;
        }
        // 释放摄像头
        CameraManager cameraManager = CameraManager.getInstance();
        // Runs even when handler is null, such as when initCamera opened the camera but
        // setPreviewDisplay threw before a handler was made.
        if (cameraManager.camera != null) {
            CameraUtils.onCameraReleased();
            cameraManager.camera.release();
            cameraManager.camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        // The beep is enabled only in normal ringer mode; silent or vibrate turns it off for this
        // resume. The player is built once and kept across resumes until onDestroy.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        if (playBeep && beepPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // Leaving beepPlayer null lets the next onResume try to build the player again.
                beepPlayer = null;
            }
        }

        resumed = true;

        // The listener is set again on every resume; finishing the activity runs onPause, which
        // releases the camera.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * 检测摄像头是否可用
     */
    private static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            return false;
        } catch (Throwable e) {
            return false;
        } finally {
            if (camera != null) {
                try {
                    camera.release();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {

            CameraManager cameraManager = CameraManager.getInstance();
            // When the singleton already holds a camera, opening and configuring are skipped and
            // only the handler and animation steps below run.
            if (cameraManager.camera == null) {
                cameraManager.camera = Camera.open();
                // Camera.open() returns null when the device has no back-facing camera; the
                // IOException sends that case to the early return.
                if (cameraManager.camera == null) {
                    throw new IOException();
                }
                cameraManager.camera.setPreviewDisplay(surfaceHolder);
                // Screen size and preview format are recorded only on the first open, and later
                // opens reuse the stored cameraResolution. For a 1080 by 1920 display,
                // screenResolution becomes Point(1080, 1920).
                if (!cameraManager.initialized) {
                    cameraManager.initialized = true;
                    CameraConfigurationManager configManager = cameraManager.configManager;
                    Camera.Parameters parameters = cameraManager.camera.getParameters();
                    configManager.previewFormat = parameters.getPreviewFormat();
                    configManager.previewFormatString = parameters.get("preview-format");
                    Display display = ((WindowManager) configManager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    configManager.screenResolution = new Point(display.getWidth(), display.getHeight());
                    configManager.cameraResolution = CameraConfigurationManager.getCameraResolution(parameters, configManager.screenResolution);
                }
                CameraConfigurationManager configManager = cameraManager.configManager;
                Camera camera = cameraManager.camera;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(configManager.cameraResolution.x, configManager.cameraResolution.y);
                CameraConfigurationManager.setFlash(parameters);
                CameraConfigurationManager.setZoom(parameters);
                camera.setDisplayOrientation(90);
                camera.setParameters(parameters);
                CameraUtils.onCameraOpened();
            }

        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            // 摄像头无法打开
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }

        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame != null) {
            scanLine.setVisibility(View.VISIBLE);
            // X stays fixed while Y moves from frame.top - 5 to frame.bottom - 5, offset from the
            // view's laid-out position. With top 200 and bottom 700, the line sweeps from 195 to
            // 695 over 3000 ms, repeating forever.
            TranslateAnimation animation = new TranslateAnimation(frame.left, frame.left, frame.top - 5, frame.bottom - 5);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);
            ViewGroup.LayoutParams lp = scanLine.getLayoutParams();
            lp.width = frame.right - frame.left;
            scanLine.setLayoutParams(lp);
            scanLine.setAnimation(animation);
            animation.startNow();
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}

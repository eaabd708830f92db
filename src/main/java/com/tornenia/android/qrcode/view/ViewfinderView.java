/*
 * Draws the scanner overlay from CameraManager's framing rect. It dims the four strips around the
 * rect and marks each corner with two green bars. Nothing is drawn until the manager exists and
 * the screen size is known.
 */
package com.tornenia.android.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tornenia.android.qrcode.camera.CameraManager;

/**
 * Drawn over the camera preview: dims everything outside the framing rect and marks its corners.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.getInstance();
        // The manager is null before init and the rect is null until the screen resolution is set;
        // either way the view stays blank.
        Rect frame = manager == null ? null : manager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Black with alpha 0x60 (96 of 255, about 38 percent), so the preview shows through.
        paint.setColor(0x60000000);
        // Top and bottom strips span the full width; the left and right strips cover only the
        // rect's height, so the four never overlap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        // Arm length is a tenth of the frame width, for example 50 px for a 500 px frame; each arm
        // is 6 px thick.
        int len = frame.width() / 10;
        int w = 6;
        // Each corner is two rectangles, one horizontal and one vertical, meeting at the corner
        // point.
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + w, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + w, paint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + w, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - w, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - w, frame.bottom - len, frame.right, frame.bottom, paint);
    }
}

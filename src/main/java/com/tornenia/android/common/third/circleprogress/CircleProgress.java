/*
 * Draws a full track ring in the line colour and, over it, a round-capped accent arc whose sweep
 * is progress/max of a full turn, starting at twelve o'clock. The setters store the new value and
 * call invalidate so onDraw repaints; setProgress also clamps into 0..max.
 */
package com.tornenia.android.common.third.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tornenia.android.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class CircleProgress extends View {
    private int max = 100;
    private int progress = 0;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp turned into pixels, e.g. 8 px at density 2, shared by both paints so the arc lies
        // exactly over the track.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.widget_line));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.widget_accent));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the stroke stays inside the view, and squared on the shorter
        // side so the ring stays round, anchored at the top-left.
        oval.set(half, half, size - half, size - half);
        canvas.drawOval(oval, ringPaint);
        // The guard avoids dividing by zero; e.g. progress 25 of max 100 sweeps 90 degrees, from
        // -90 (top) round to 0 (right).
        if (max > 0) {
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }
}

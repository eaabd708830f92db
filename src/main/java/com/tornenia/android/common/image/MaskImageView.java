/*
 * An image view that draws a fixed translucent dark layer over whatever it shows, so the image
 * looks dimmed.
 */
package com.tornenia.android.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MaskImageView extends AppCompatImageView {

	public MaskImageView(Context context) {
		super(context);
	}

	public MaskImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The parent draws the image first, so the fill after it lands on top; an alpha of 0x44
		// gives black at about 27% opacity.
		super.onDraw(canvas);
		// semi-transparent black overlay on top of the image
		int color = Color.parseColor("#44000000");
		canvas.drawColor(color);

	}

}

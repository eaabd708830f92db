/*
 * Draws a span as enlarged, centred text over a coloured band near the bottom of the line. getSize
 * fixes and caches the span width: from the font height when metrics are requested, otherwise from
 * the text width. draw then paints the band and the text across that width.
 */
package com.tornenia.android.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;

public final class TextBackgroundSpan extends ReplacementSpan {
	private int backgroundColor;
	private int textColor;
	private BaseActivity activity;
	private int width;
	/**
	 * Height in pixels of the coloured band, despite its name.
	 */
	private int bottomInset; 
	private RectF bounds = null;
	
	public TextBackgroundSpan(BaseActivity activity, int backgroundColor, int textColor, int bottomInset) {
		this.backgroundColor = backgroundColor;
		this.textColor=textColor;
		this.activity=activity;
		this.bottomInset=bottomInset;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		paint.setColor(backgroundColor);
		paint.setAntiAlias(true);
		
		bounds = new RectF((int) x, top, (int) x + width, bottom);
		float frameLeft = x;
		float frameRight = frameLeft+width;
		// The band's bottom sits 2 dp above the line bottom, and the band extends bottomInset px
		// upward across the full width.
		float frameBottom = bottom-ScreenUtils.dpToPx(activity, 2);
		float frameTop=frameBottom-bottomInset;
		canvas.drawRect(new RectF(frameLeft, frameTop, frameRight,frameBottom), paint);
		paint.setColor(this.textColor);
		// Enlarges the shared paint by 2 dp and moves the baseline down by dpToPx(4)/4, i.e. 1 dp.
		paint.setTextSize(paint.getTextSize()+ScreenUtils.dpToPx(activity, 2));
		float textWidth = paint.measureText(text, start, end);
		canvas.drawText(text, start, end, x + (width - textWidth) / 2,
				y + ScreenUtils.dpToPx(activity,4)/4.0F, paint);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		if (fm != null) {
			// 如果fm 不为空，表示需要获取和修改 FontMetricsInt fm。否则ImageSpan居中会被拉伸。
			Paint.FontMetricsInt fontMetricsInt = paint
					.getFontMetricsInt();
			// fontHeight-单行字体总高度 实际上就是一行字体的高度+1倍行距
			int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
			// For example, fontHeight 40 and 2 dp = 4 give drHeight 48, width 56, centerY 24,
			// quarter 10, descent 14 and ascent -34.
			int drHeight = (fontHeight + ScreenUtils.dpToPx(activity,2)* 2);
			width = drHeight + 2 * ScreenUtils.dpToPx(activity,2);
			int centerY = drHeight / 2;
			int halfFontSize = fontHeight / 4; 
			// 使Span居中。上下总和二倍，下行为正，描上行为负
			int descentTop = centerY - halfFontSize;
			int ascellTop =  -(centerY + halfFontSize);
			fm.ascent = ascellTop;
			fm.top = ascellTop;
			fm.bottom = descentTop;
			fm.descent = descentTop;

		}else {
		// Measured only once; later calls without metrics return the cached width, even for
		// different text.
		if(width==0)
			//动态计算内容的长度，固定高度
			this.width=(int)paint.measureText(text, start, end);}
		return width;
	}

}

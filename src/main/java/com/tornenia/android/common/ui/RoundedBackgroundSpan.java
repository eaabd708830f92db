/*
 * Draws a span as text centred in a rounded box with a 1 px border. getSize fixes the box width
 * and caches it in width: from the font height when metrics are requested, otherwise from the text
 * width plus room for the corners. draw uses that cached width both for the box and for centring
 * the text.
 */
package com.tornenia.android.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;

public final class RoundedBackgroundSpan extends ReplacementSpan {

	private int innerColor;
	private int outerColor;
	private int textColor;
	private int cornerRadius;
	private BaseActivity activity;
	private int width;
	private int strokeWidth = 1;
	/**
	 * The span's box from the latest draw, in canvas coordinates; null until draw has run.
	 */
	public RectF bounds = null;

	public RoundedBackgroundSpan(BaseActivity activity, int innerColor,
			int outerColor, int textColor, int cornerRadius) {
		this.innerColor = innerColor;
		this.outerColor = outerColor;
		this.textColor = textColor;
		this.cornerRadius = cornerRadius;
		this.activity = activity;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		paint.setColor(this.outerColor);
		paint.setAntiAlias(true);
		bounds = new RectF((int) x, top, (int) x + width, bottom);
		// The outer rounded rect is inset by cornerRadius on every side and filled with
		// outerColor. The inner one shrinks by strokeWidth and is filled with innerColor, leaving
		// a strokeWidth-wide border.
		float frameLeft = x + cornerRadius;
		float frameTop = top + cornerRadius;
		float frameRight = x + width - cornerRadius;
		float frameBottom = bottom - cornerRadius;
		canvas.drawRoundRect(new RectF(frameLeft, frameTop, frameRight,
				frameBottom), cornerRadius, cornerRadius, paint);
		paint.setColor(this.innerColor);
		canvas.drawRoundRect(
				new RectF(frameLeft + strokeWidth, frameTop + strokeWidth,
						frameRight - strokeWidth, frameBottom - strokeWidth),
				cornerRadius, cornerRadius, paint);

		paint.setColor(this.textColor);
		// Raises the shared paint's text size by 4 dp and lowers the baseline by a quarter of
		// that, i.e. 1 dp.
		paint.setTextSize(paint.getTextSize() + ScreenUtils.dpToPx(activity, 4));
		float textWidth = paint.measureText(text, start, end);
		canvas.drawText(text, start, end, x + (width - textWidth) / 2, y
				+ ScreenUtils.dpToPx(activity, 4) / 4.0F, paint);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		if (fm != null) {
			// 如果fm 不为空，表示需要获取和修改 FontMetricsInt fm。否则ImageSpan居中会被拉伸。
			Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
			// fontHeight-单行字体总高度 实际上就是一行字体的高度+1倍行距
			int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
			// The width equals this height, so the box size does not depend on the text. For
			// example, fontHeight 40, cornerRadius 8 and 6 dp = 12 give 80, centerY 40, quarter
			// 10, descent 30 and ascent -50.
			int drHeight = (fontHeight + (cornerRadius + ScreenUtils.dpToPx(activity, 6)) * 2);
			width = drHeight;
			int centerY = drHeight / 2;
			int halfFontSize = fontHeight / 4;
			// 使Span居中。上下总和二倍，下行为正，描上行为负
			int descentTop = centerY - halfFontSize;
			int ascellTop = -(centerY + halfFontSize);
			fm.ascent = ascellTop;
			fm.top = ascellTop;
			fm.bottom = descentTop;
			fm.descent = descentTop;

		} else if (width == 0)
			// 动态计算内容的长度，固定高度
			width = (int) (paint.measureText(text, start, end) + 4 * cornerRadius);
		return width;
	}

}

/*
 * Draws its text with a small round dot under each character, in place of the normal text
 * rendering. getSize reports the text's own width and, when asked for font metrics, enlarges the
 * line height to leave room for the dots. draw then paints the dots along the bottom of the line
 * and the text above them.
 */
package com.tornenia.android.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;

public final class DotUnderlineSpan extends ReplacementSpan {
	private int dotColor;
	private BaseActivity activity;
	private int width;
	/**
	 * Dot radius in pixels, so each dot is 6 px wide and tall.
	 */
	private int dotRadius = 3; 
	public DotUnderlineSpan(BaseActivity activity, int dotColor) {
		this.dotColor = dotColor;
		this.activity=activity;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		int oldColor = paint.getColor();
		paint.setColor(dotColor);
		paint.setAntiAlias(true);
		
		float cx=x;
		// cx advances by each character's measured width, so every dot sits under the centre of
		// its own character.
		for (int i = start; i < end; i++) {
			float textWidth = paint.measureText(text, i, i + 1);
			float centerX = textWidth / 2 + cx;
			canvas.drawRoundRect(new RectF(centerX-dotRadius, bottom-2*dotRadius, centerX+dotRadius, bottom), dotRadius, dotRadius, paint);
			cx+=textWidth;
		}

		// Restores the caller's colour before drawing the text, which is lifted by 1 px.
		paint.setColor(oldColor);
	     canvas.drawText(text, start, end, x , y-1,paint);  

	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
			//动态计算内容的长度，固定高度
		this.width=(int)paint.measureText(text, start, end);
		if (fm != null) {
			// 如果fm 不为空，表示需要获取和修改 FontMetricsInt fm。否则ImageSpan居中会被拉伸。
			Paint.FontMetricsInt fontMetricsInt = paint
					.getFontMetricsInt();
			// fontHeight-单行字体总高度 实际上就是一行字体的高度+1倍行距
			int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
			// For example, with fontHeight 40 and dpToPx(2) = 4: 40 + (3+4)*2 = 54, centerY 27,
			// quarter 10, so descent is 17 and ascent is -37.
			int drHeight = (fontHeight + (dotRadius+ScreenUtils.dpToPx(activity, 2)) * 2);
			int centerY = drHeight / 2;
			int halfFontSize = fontHeight / 4;
			// 使Span居中。上下总和二倍，下行为正，描上行为负
			int descentTop = centerY - halfFontSize;
			int ascellTop = -(centerY + halfFontSize);
			fm.ascent = ascellTop;
			fm.top = ascellTop;
			fm.bottom = descentTop;
			fm.descent = descentTop;

		}
		return width;
	}

}

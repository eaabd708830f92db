/*
 * Static sizing helpers. One gives an ImageView a square size derived from the screen width. The
 * other lays out text at a given width to find where the first three lines end and how tall the
 * text is with and without the rest.
 */
package com.tornenia.android.common.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;

public final class LayoutUtils {


	/**
	 * The view must already have layout params. For example, on a 1080 px screen at density 3:
	 * (1080 - 300) * 0.8 = 624, so the image becomes 624×624 and 624 is returned.
	 */
	public static int fitImageToScreen(BaseActivity mActivity,ImageView imageView,ImageView.ScaleType scaleType){
		int screenWidth = ScreenUtils.getScreenWidth(mActivity);
		int narrowPainLeft = ScreenUtils.dpToPx(mActivity, 100);
		int imageWidth = (int)((screenWidth-narrowPainLeft)*0.8);//80%的宽度；
		float whProportion = (float)1/(float)1;
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		 
		layoutParams.height = (int)(imageWidth * whProportion); 
		layoutParams.width = imageWidth;

		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(scaleType);
        return imageWidth;
	}
	
	/**
	 * 获取文本3行放不下时 返回文本的边界位置，如果大于等于0 则表示有多出的文本，注意测量textview的行数是在显示出来后。
	 * 
	 * @param textView
	 * @param fullText
	 * @param textViewWidth
	 * @return int[]
	 */
	public static int[] measureLines(TextView textView, String fullText, int textViewWidth) {

		// 获取text画笔
		TextPaint textViewTextPaint = textView.getPaint();

		StaticLayout measureLayout = new StaticLayout(fullText,
				textViewTextPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
				0.0F, false);

		int[] results = new int[3];

		// With more than three lines, results[0] is the offset just before the fourth line starts,
		// results[1] is the height of the text up to that offset, and results[2] is the full
		// height. Otherwise results[0] is -1 and both heights are the full height.
		if (measureLayout.getLineCount() > 3) {
			int lastLineStart = measureLayout.getLineStart(3);
			int textHeight = measureLayout
					.getHeight();
			
			// For example, if the fourth line starts at 60, this gives 59, and substring(0, 59)
			// excludes character 59.
			results[0] = lastLineStart - 1;
			// 前3行文字的实际高度
			results[1] = new StaticLayout(fullText.substring(0, results[0]),
					textViewTextPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
					0.0F, false).getHeight();
			results[2] = textHeight;
			
		} else {
			results[0] = -1;
			//3行以内的文字实际高度
			results[1] = measureLayout.getHeight();
			results[2] = measureLayout.getHeight();
		}

		return results;
	}

}

package com.tornenia.android.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The keyboard would cause layout show incorrectly, to solve it, just make  root view 's height equals keyboard's top.
 * <p>
 * Whether the keyboard is shown is decided from the difference between the root view's height and the visible height.
 */
public final class KeyboardLayoutListener {

	FrameLayout.LayoutParams contentLayoutParams;

	View contentView;
	int lastVisibleHeight;

	public KeyboardLayoutListener(Activity activity) {
		FrameLayout parent = (FrameLayout) activity.findViewById(android.R.id.content);
		contentView = parent.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public final void onGlobalLayout() {
				Rect localRect = new Rect();
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
				int statusBarHeight = localRect.top;

				int visibleHeight = 0;
				Rect localVisibleRect = new Rect();
				contentView.getWindowVisibleDisplayFrame(localVisibleRect);
				if (Build.VERSION.SDK_INT >= 19) {
					visibleHeight = (localVisibleRect.bottom - localVisibleRect.top) + statusBarHeight;
				} else {
					visibleHeight = localVisibleRect.bottom - localVisibleRect.top;
				}

				if (visibleHeight != lastVisibleHeight) {
					int rootHeight = contentView.getRootView().getHeight();
					if (rootHeight - visibleHeight > rootHeight / 4) {//if keyboard show
						contentLayoutParams.height = rootHeight - (rootHeight - visibleHeight);
					} else {// keyboard hide
						contentLayoutParams.height = rootHeight;
					}
					contentView.requestLayout();

					lastVisibleHeight = visibleHeight;
				}

			}
		});

		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}
}

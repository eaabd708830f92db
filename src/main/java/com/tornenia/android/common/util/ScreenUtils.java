package com.tornenia.android.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size, dp conversion and view sizing.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets a view's layout width and height in pixels. */
    public static void setViewSize(int width, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}

/*
 * Static window helpers: status bar colour from API 21, dark or light icons from API 23, and a
 * brightness test on a bitmap's top strip that picks the icon shade. Older versions skip what they
 * cannot do.
 */
package com.tornenia.android.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon shade and height.
 */
public class StatusBarUtils {

    /** Paints the status bar with a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The colour set below shows only when translucent status is off and the window draws
            // the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /** A light status bar colour with dark icons. */
    public static void setStatusBarLightMode(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
        setDarkIcons(activity, true);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimen by name; when it is missing, the height is 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Lets the content draw under a transparent status bar; false where the system cannot. */
    public static boolean setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed while the bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    /** Dark icons when the top strip of the background is light. */
    public static void setStatusBarDarkIconsByBitmap(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Only the strip behind the status bar counts, cut to the bitmap's height if the bitmap is
        // shorter.
        int height = Math.min(bitmap.getHeight(), getStatusBarHeight(activity));
        long sum = 0;
        int count = 0;
        // Sampling every 4th row and every 8th column keeps getPixel calls few.
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 8) {
                int c = bitmap.getPixel(x, y);
                // Integer luma with weights 0.299, 0.587 and 0.114: pure white gives 255 and pure
                // red gives 76.
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                count++;
            }
        }
        // The average must exceed 160 for dark icons; an empty sample keeps light icons.
        setDarkIcons(activity, count > 0 && sum / count > 160);
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; the other system UI flags, such as those set
            // by setTranslucentStatusBar, are kept.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}

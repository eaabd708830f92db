/*
 * Sizes a cover ImageView from the screen width and sets it to centre-crop. The width left after
 * twice a dp padding is taken off is split evenly across columns, and the height is that width
 * times a multiple. The grid variant fixes the padding at 65 and the multiple at 3 * 0.5, which is
 * 1.5.
 */
package com.tornenia.android.book;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;

/**
 * 封面尺寸调整
 */
public final class CoverSizeHelper {

    public static int fitGridCoverSize(BaseActivity activity, int col,
                                       ImageView cover) {

        return fitCoverSize(activity, 65, col, 3 * 0.5, cover);
    }


    public static int fitCoverSize(BaseActivity activity, int padding, int col,
                                   double heightMultiple, ImageView cover) {

        int screenWidth = ScreenUtils.getScreenWidth(activity);

        // Integer division drops the remainder. For example, on a 1080 px screen where dpToPx
        // gives 390 px for 130 dp, 4 columns give (1080 - 390) / 4 = 172 px.
        int size = (screenWidth - ScreenUtils.dpToPx(activity, padding * 2)) / col;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        // The cast truncates the height, so a 172 px width with a 1.5 multiple gives 258 px.
        layoutParams.height = (int) (size * heightMultiple);
        layoutParams.width = size;

        cover.setLayoutParams(layoutParams);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return size;
    }
}

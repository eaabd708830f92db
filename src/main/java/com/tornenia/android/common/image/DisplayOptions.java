/*
 * Builds one shared image-loader option set when the class loads: no memory cache, disk cache on,
 * and bitmaps decoded as RGB_565.
 */
package com.tornenia.android.common.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class DisplayOptions {
    public static DisplayImageOptions displayOptions;
    static
    {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        displayOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();

    }
}

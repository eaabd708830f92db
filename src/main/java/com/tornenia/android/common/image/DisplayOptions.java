package com.tornenia.android.common.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.c_2;

/**
 * Shared loader options built once at class load, decoding bitmaps as RGB_565.
 */
public final class DisplayOptions {
    public static c_2 displayOptions;
    static
    {
        c_2.a builder = new c_2.a();
        builder.h = false;
        builder.i = true;
        displayOptions = builder.a(Bitmap.Config.RGB_565).a();

    }
}

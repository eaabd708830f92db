package com.tornenia.android.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Bitmap sizes without decoding the pixels.
 */
public class BitmapUtils {

    /** outWidth/outHeight of a drawable resource. */
    public static BitmapFactory.Options getBoundsOptions(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options;
    }
}

package com.tornenia.android.common.third.multi_image_selector.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * A new empty image file in the app's cache, for a photo or a resized image.
 */
public final class TempFileFactory {
    public static File createTempFile(Context context) throws IOException {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return File.createTempFile("IMG_", ".jpg", dir);
    }
}

/*
 * Compresses the bitmap into the file as JPEG at quality 90, closing the stream either way; an
 * open or write error returns false.
 */
package com.tornenia.android.common.third.multi_image_selector.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file as a JPEG.
 */
public final class ImageSaver {
    public static boolean save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}

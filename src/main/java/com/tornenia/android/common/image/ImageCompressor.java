/*
 * Re-encodes a bitmap as JPEG at falling quality until it fits a size limit in KB, then decodes
 * those bytes into a new bitmap.
 */
package com.tornenia.android.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class ImageCompressor {
    public static Bitmap compressToSize(Bitmap bp,int size) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // lower the JPEG quality step by step until the data fits into size KB
        while ( (baos.toByteArray().length/1024) > size && options > 0) {
            baos.reset();
            // Quality steps 100, 90, … 0; once it reaches 0 the loop stops even if the data is
            // still too large. The KB check uses integer division, so 1.9 KB passes a limit of 1.
            options-=10;
            bp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm);
    }
}

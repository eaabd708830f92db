/* Stand-in for Umeng share's UMImage (not served): an image to share, from a URL or a bitmap, with a thumbnail. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    String url;
    Bitmap bitmap;
    UMImage thumb;

    /** An image with no source of its own. */
    public UMImage(Context context) {
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

/* Stand-in for Umeng share's UMImage (not served): an image to share, from a URL or a bitmap, with a thumbnail. */
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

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

    /** The stand-in's own: puts the image (its URL, or the picture itself) into the intent that hands it to the platform's app. */
    public void putInto(Intent send) {
        send.setType("image/*");
        if (url != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        } else if (bitmap != null) {
            send.putExtra(Intent.EXTRA_STREAM, bitmap);
        }
    }
}

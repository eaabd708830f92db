/* Stand-in for Umeng share's UMWeb (not served): a link to share as a card. */
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    final String url;
    UMImage thumb;
    String title;
    String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The stand-in's own: puts the link into the intent that hands it to the platform's app. */
    public void putInto(Intent send) {
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
    }
}

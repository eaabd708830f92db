/* Stand-in for Umeng share's UMWeb (not served): a link to share as a card. */
package com.umeng.socialize.media;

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
}

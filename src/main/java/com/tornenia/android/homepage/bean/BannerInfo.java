package com.tornenia.android.homepage.bean;

/**
 * One home carousel entry: its picture, the link a tap opens, and the title and text shared with
 * it.
 */
public class BannerInfo {
    private String imageUrl;
    private String linkUrl;
    private String title;
    private String description;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

package com.tornenia.android.homepage.bean;

/**
 * One news item: its id (sent as newsId to the detail page), title, summary and picture.
 */
public class HotNewsDTO {
    private String id;
    private String title;
    private String desc;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

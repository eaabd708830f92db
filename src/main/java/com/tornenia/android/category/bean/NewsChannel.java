package com.tornenia.android.category.bean;

/**
 * One news channel, parsed from the channel answer and cached as it came.
 */
public class NewsChannel {
    private String channelCode;
    private String channelName;
}

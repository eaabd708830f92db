/*
 * Receives the news channel list that NewsChannelListHandler has parsed and cached after a
 * successful load.
 */
package com.tornenia.android.category;

import com.tornenia.android.category.bean.NewsChannel;

import java.util.List;

public interface NewsChannelListener {
    public void onNewsChannelsLoaded(List<NewsChannel> newsChannels);
}

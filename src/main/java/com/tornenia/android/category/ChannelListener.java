/*
 * Receives the channel list that ChannelListHandler has parsed and cached after a successful load.
 */
package com.tornenia.android.category;

import com.tornenia.android.category.bean.Channel;

import java.util.List;

/**
 * 一级栏目监听
 * */
public interface ChannelListener {
    public void onChannelsLoaded(List<Channel> channels);
}

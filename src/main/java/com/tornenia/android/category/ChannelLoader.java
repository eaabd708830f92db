package com.tornenia.android.category;

import com.tornenia.android.common.BaseActivity;

/**
 * 通用的channel加载器
 * */
public final class ChannelLoader {
    /**
     * Its activity supplies the context for the cached channel preferences.
     */
    BaseActivity activity;

    public ChannelLoader(BaseActivity activity) {
        this.activity = activity;
    }
}

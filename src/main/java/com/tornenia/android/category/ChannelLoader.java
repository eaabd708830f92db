package com.tornenia.android.category;

import com.loopj.android.http.RequestParams;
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

    /**
     * Loads the channels under the named one (for example "huiben"), caches them and reports them.
     */
    public void requestChannel(String name, ChannelListener listener) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        activity.appComponent.httpClient.get("https://mapi.library.example/channel/list", params, new ChannelListHandler(this, activity, name, listener));
    }

    /**
     * Loads the news channels, caches them and reports them.
     */
    public void requestNewsChannel(NewsChannelListener listener) {
        activity.appComponent.httpClient.get("https://mapi.library.example/channel/newsList", new RequestParams(), new NewsChannelListHandler(this, activity, listener));
    }
}

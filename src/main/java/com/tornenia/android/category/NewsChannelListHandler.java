/*
 * Handles the reply to the request that ChannelLoader.requestNewsChannel sends. It parses the body
 * as a Response wrapping a list of NewsChannel. When Response.successData accepts the result, it
 * stores the list as JSON in the "channel" preferences under "newschannel", which sits beside the
 * "subchannel" entry, and then passes the list to the listener. The failure and finish callbacks
 * do nothing.
 */
package com.tornenia.android.category;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornenia.android.category.bean.NewsChannel;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;

import java.util.List;

final class NewsChannelListHandler extends ApiResponseHandler {

    final ChannelLoader loader;
    final NewsChannelListener listener;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccessText(int statusCode, String responseString) {
        // The anonymous TypeToken subclass keeps the generic type, so the list holds NewsChannel
        // objects.
        Response<List<NewsChannel>> response = JsonUtils.fromJson(responseString,
                new TypeToken<Response<List<NewsChannel>>>(){}.getType());

        if(Response.successData(response)){
            //缓存二级栏目
            Context context = loader.activity;
            List<NewsChannel> data = response.getData();
            SharedPreferences sharedPreferences = context.getSharedPreferences("channel", 0);
            String json = new Gson().toJson(data);
            if (json != null && json.length() > 0) {
                try {
                    // Any exception from the synchronous commit is dropped, so the listener is
                    // still notified.
                    sharedPreferences.edit().putString("newschannel", json).commit();
                } catch (Exception e) {
                }
            }
            // A null listener is allowed; the list is then only cached.
            if (listener != null) {
                listener.onNewsChannelsLoaded(response.getData());
            }
        }
    }

    @Override
    public void onFailureText(int statusCode, Throwable error, String responseString) {

    }

    @Override
    public void onFinishAction() {

    }

    NewsChannelListHandler(ChannelLoader loader, BaseActivity activity, NewsChannelListener listener) {
        super(activity);
        this.loader = loader;
        this.listener = listener;
    }
}

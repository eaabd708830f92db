/*
 * Handles the reply to the request that ChannelLoader.requestChannel sends. It parses the body as
 * a Response wrapping a list of Channel. When Response.successData accepts the result, it stores
 * the list as JSON in the "channel" preferences under "subchannel" and then passes the list to the
 * listener. The failure and finish callbacks do nothing, so the listener hears only about
 * successful loads.
 */
package com.tornenia.android.category;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornenia.android.category.bean.Channel;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;

import java.util.List;

final class ChannelListHandler extends ApiResponseHandler {

    final ChannelLoader loader;
    final String name;
    final ChannelListener listener;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccessText(int statusCode, String responseString) {
        // The anonymous TypeToken subclass keeps the full generic type, so JsonUtils can build
        // Channel objects inside the Response.
        Response<List<Channel>> response = JsonUtils.fromJson(responseString,
                new TypeToken<Response<List<Channel>>>(){}.getType());

        if(Response.successData(response)){
            //缓存一级栏目
            Context context = loader.activity;
            List<Channel> data = response.getData();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("channel", 0);
            String json = new Gson().toJson(data);
            if (json != null && json.length() > 0) {
                try {
                    // commit writes synchronously, and any exception it throws is dropped, so the
                    // listener below still gets the data.
                    sharedPreferences.edit().putString("subchannel", json).commit();
                } catch (Exception e) {
                }
            }
            // A null listener is allowed; the list is then only cached.
            if (listener != null) {
                listener.onChannelsLoaded(response.getData());
            }
        }
    }

    @Override
    public void onFailureText(int statusCode, Throwable error, String responseString) {

    }

    @Override
    public void onFinishAction() {

    }

    ChannelListHandler(ChannelLoader loader, BaseActivity activity, String name, ChannelListener listener) {
        super(activity);
        this.loader = loader;
        this.name = name;
        this.listener = listener;
    }
}

/*
 * Holds two shared static async HTTP clients on the default ports 80 and 443. Each getter sets a
 * 10-second timeout before it returns the client. showNotConnectToast shows the no-connection
 * toast at most once every 3 seconds, using a static timestamp.
 */
package com.tornenia.android.common.network;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.tornenia.android.R;

/**
 * 网络请求客户端
 *
 * 高级构造后的实例，用来做网络调用的，主要为了做的统一超时处理
 */
public final class NetworkClients {

    private static final AsyncHttpClient primaryClient = new AsyncHttpClient(false, 80, 443);
    private static final AsyncHttpClient secondaryClient = new AsyncHttpClient(false, 80, 443);

    public static final Integer defaultLevel = 1;

    public static AsyncHttpClient getPrimaryClient() {

        primaryClient.setTimeout(10000);
        return primaryClient;
    }

    private static long lastToastTime = 0;

    public static void showNotConnectToast(Context context) {
        // Example: calls at 0 s and 2 s show one toast; a call at 3.5 s shows another.
        if (System.currentTimeMillis() - lastToastTime > 3000) {
            lastToastTime = System.currentTimeMillis();
            Toast.makeText(context, context.getString(R.string.not_connect_message), Toast.LENGTH_SHORT).show();
        }
    }

    public static AsyncHttpClient getSecondaryClient() {
        secondaryClient.setTimeout(10000);
        return secondaryClient;
    }

}

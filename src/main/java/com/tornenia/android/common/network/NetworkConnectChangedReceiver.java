/*
 * Calls listener.onReconnected on a connectivity-change broadcast when the network is available,
 * except for the first such broadcast this receiver gets. Other actions are ignored.
 */
package com.tornenia.android.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornenia.android.common.util.NetworkUtils;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * 第一次连接广播不要执行
     */
    private boolean ignoreFirstChange = true;
    /**
     * 连接成功要执行的
     */
    private NetworkChangeListener listener;

    public NetworkConnectChangedReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder("NetworkConnectChangedReceiver  onReceive ：").append(intent.getAction());
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // A broadcast that reports no network never fires the listener.
            if (!NetworkUtils.isNetworkUnavailable(context)) {
                if (!ignoreFirstChange) {
                    listener.onReconnected();
                }
            }
            // Cleared on the first connectivity broadcast whether or not the network is up, so if
            // that broadcast is a disconnect, the next reconnect still fires.
            ignoreFirstChange = false;
        }
    }
}

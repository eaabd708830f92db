/*
 * Callback that the connectivity receiver invokes when the network comes back.
 */
package com.tornenia.android.common.network;

public interface NetworkChangeListener {
    void onReconnected();
}

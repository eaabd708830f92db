/*
 * Single-method callback for requesting a refresh.
 */
package com.tornenia.android.homepage;

public interface RefreshListener {
    void onRefresh();
}

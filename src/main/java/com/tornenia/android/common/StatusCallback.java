package com.tornenia.android.common;

/**
 * Calls from the tab fragments back to the screen that holds them.
 */
public interface StatusCallback {
    void onReset();

    void onProgress(int index);

    void onToggle(boolean on);

    void onError(int position);
}

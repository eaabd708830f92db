/*
 * Callbacks for reporting the selected banner index and banner readiness.
 */
package com.tornenia.android.homepage;

public interface BannerStateListener {
    void onBannerSelected(int index);
    void onBannerReady();
}

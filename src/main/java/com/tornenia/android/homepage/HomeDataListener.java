package com.tornenia.android.homepage;

/**
 * Set listener to change banner view visibility
 */
public interface HomeDataListener {
    void onShow();
    /**
     * BannerView calls this when carousel data is empty or unsuccessful.
     */
    void onHide();
}

package com.tornenia.android.common.third.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * Follows a ViewPager's pages. The indicator takes the pager's page-change listener slot and
 * passes each event on to the listener set here.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}

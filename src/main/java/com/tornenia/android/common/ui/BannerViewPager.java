package com.tornenia.android.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner's ViewPager. While a page is being dragged or settling, pull-to-refresh must not
 * start: getCanDoRefresh is true only when the pager is idle.
 */
public class BannerViewPager extends ViewPager {
    private boolean canDoRefresh = true;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                canDoRefresh = state == SCROLL_STATE_IDLE;
            }
        });
    }

    public boolean getCanDoRefresh() {
        return canDoRefresh;
    }
}

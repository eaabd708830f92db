/*
 * Forwards vertical scroll changes to one optional listener after ScrollView has handled them.
 * Setting a new listener replaces the old one, and null stops the callbacks.
 */
package com.tornenia.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position: onScrollTop at the top, else onScrollChanged.
 */
public class SmartScrollView extends ScrollView {
    private ScanScrollChangedListener scanScrollChangedListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ScanScrollChangedListener listener) {
        this.scanScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the listener sees a view that has already scrolled.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scanScrollChangedListener != null) {
            // t is the new scrollY; exactly 0 counts as the top, and any other offset, such as 1,
            // goes to onScrollChanged.
            if (t == 0) {
                scanScrollChangedListener.onScrollTop();
            } else {
                scanScrollChangedListener.onScrollChanged(t);
            }
        }
    }

    public interface ScanScrollChangedListener {
        void onScrollChanged(int scrollY);

        void onScrollTop();
    }
}

package com.tornenia.android.common.third.ptr;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The app's one pull-to-refresh style.
 */
public final class PtrStyleHelper {

    public static void applyStyle(Context context, PtrClassicFrameLayout frame) {
        frame.setLastUpdateTimeRelateObject(context);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);
        // Horizontal swipes belong to pagers and banners inside the frame.
        frame.disableWhenHorizontalMove(true);
    }
}

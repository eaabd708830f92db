package com.tornenia.android.common.third.wheelview;

/**
 * Told each time the item under the middle row changes while the wheel scrolls.
 */
public interface OnWheelChangingListener {
    void onChanging(WheelView wheel);
}

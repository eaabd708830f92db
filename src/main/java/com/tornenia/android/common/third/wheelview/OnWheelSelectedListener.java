package com.tornenia.android.common.third.wheelview;

/**
 * Told when the wheel settles on an item: after a drag or fling stops, or setCurrentItem changes it.
 */
public interface OnWheelSelectedListener {
    void onSelected(WheelView wheel);
}

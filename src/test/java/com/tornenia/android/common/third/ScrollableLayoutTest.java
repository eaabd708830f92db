/*
 * Checks that the poem screen's ScrollableLayout scrolls its header away before the content and
 * brings it back. CommonFragmentActivity is opened with fragment type 1. The test then reads the
 * layout's maxY, minY and currentY fields directly after drags sent through the window's decor
 * view, so touch dispatch follows the normal path.
 */
package com.tornenia.android.common.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.third.scrollablelayoutlib.ScrollableLayout;
import com.tornenia.android.poem.CommonFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollableLayoutTest {

    /**
     * Sends a down, 20 evenly spaced moves 50 ms apart, and an up at 2000 ms. For example, from
     * 400 to 100, each move goes 15 pixels further.
     */
    private static void drag(View root, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void poemHeaderScrollsAwayBeforeTheListAndBackWhenTheListIsAtItsTop() throws Exception {
        TestUtil.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 1);
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        ScrollableLayout layout = (ScrollableLayout) activity.findViewById(R.id.scrollableLayout);
        View root = activity.getWindow().getDecorView();
        // A header with no height would make both drags pass trivially.
        assertTrue(layout.maxY > 0);

        // The drag goes 50 pixels past maxY, so the header reaches its limit even if touch slop
        // eats part of the motion.
        drag(root, 100, 400, 400 - layout.maxY - 50);
        assertEquals(layout.maxY, layout.currentY);
        // This drag goes down from 150 by the same distance, which must take currentY back to
        // minY.
        drag(root, 100, 150, 150 + layout.maxY + 50);
        assertEquals(layout.minY, layout.currentY);
    }
}

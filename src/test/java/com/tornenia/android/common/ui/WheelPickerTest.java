/*
 * Checks that the wheel pickers report what their wheels show after a drag. dragUp moves a
 * WheelView's items up a given number of rows by touch, then holds still before lifting so the
 * wheel settles without a fling. The birthday test reads the date popup's choice through a
 * listener set on it directly. The address test puts province, city and district JSON in the
 * shared preferences that AddressUpdateActivity reads, and checks the text it shows.
 */
package com.tornenia.android.common.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.third.wheelview.WheelView;
import com.tornenia.android.personal.info.AddressUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
    }

    /** Drags the wheel's items up by the given number of rows, slowly enough not to fling. */
    private static void dragUp(WheelView wheel, int rows) {
        // A row is taken as a fifth of the wheel's height. For a 500-pixel wheel and 2 rows, the
        // finger ends 200 pixels above the centre.
        float row = wheel.getHeight() / 5f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 100 ms apart, each covering a tenth of the distance.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, y - row * rows * i / 10, 0));
        }
        // held still before lifting: no fling
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, y - row * rows, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5010, MotionEvent.ACTION_UP, 10, y - row * rows, 0));
    }

    @Test
    public void birthdayPickerReportsWhatTheWheelsShowAfterTheYearChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerPopup popup = new DatePickerPopup(activity, "2010", "5", "20");
        final String[] picked = new String[3];
        popup.listener = new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                picked[0] = year;
                picked[1] = month;
                picked[2] = day;
            }
        };
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling the main looper lets the popup finish showing before its views are used.
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();

        // years run downward: two rows up is 2008, and the month and day wheels go back to 1月 1日
        dragUp((WheelView) content.findViewById(R.id.wv_birth_year), 2);
        content.findViewById(R.id.btn_myinfo_sure).performClick();
        // The month and day come back as 1 because changing the year resets those wheels.
        assertArrayEquals(new String[]{"2008", "1", "1"}, picked);
    }

    @Test
    public void addressPickerOffersTheChosenProvincesCitiesAndDistricts() {
        // the province data as the profile screen caches it
        RuntimeEnvironment.getApplication().getSharedPreferences("city_conditions", 0).edit().putString("province",
                "{\"provinces\":[{\"code\":\"35\",\"name\":\"福建省\"},{\"code\":\"11\",\"name\":\"北京市\"}],"
                + "\"cities\":[{\"code\":\"3501\",\"provinceCode\":\"35\",\"name\":\"福州市\"},"
                + "{\"code\":\"1101\",\"provinceCode\":\"11\",\"name\":\"北京市\"}],"
                + "\"districts\":[{\"code\":\"350102\",\"cityCode\":\"3501\",\"name\":\"鼓楼区\"},"
                + "{\"code\":\"110101\",\"cityCode\":\"1101\",\"name\":\"东城区\"}]}").commit();
        AddressUpdateActivity activity = Robolectric.buildActivity(AddressUpdateActivity.class).setup().get();
        activity.findViewById(R.id.tvSelectAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // One row up selects the second cached province, and its city and district wheels follow
        // from the codes.
        dragUp((WheelView) content.findViewById(R.id.wv_province), 1);
        content.findViewById(R.id.btn_myinfo_sure).performClick();
        // The province, city and district names are joined with no separator.
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tvSelectAddress)).getText().toString());
    }
}

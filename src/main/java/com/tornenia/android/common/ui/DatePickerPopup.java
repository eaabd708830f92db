/*
 * Shows a full-screen, dimmed popup with three linked wheels for picking a year, month and day
 * between 1951 and today. When the confirm view is tapped, it reports the date through
 * OnDateSelectedListener. The constructor fills the year list, then the month list, then the day
 * list. Each step parses the maxMonth or maxDay string left behind by the index lookup before it,
 * so indexOfYear must run before populateMonths, and indexOfMonth before populateDays. Settling
 * the year wheel rebuilds the month and day wheels from their first entry, and settling the month
 * wheel rebuilds the day wheel. yearText, monthText and dayText hold the chosen labels with their
 * one-character suffix until onClick strips it.
 */
package com.tornenia.android.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.third.wheelview.OnWheelChangingListener;
import com.tornenia.android.common.third.wheelview.OnWheelSelectedListener;
import com.tornenia.android.common.third.wheelview.WheelView;
import com.tornenia.android.common.third.wheelview.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public final class DatePickerPopup extends PopupWindow implements View.OnClickListener{
    /**
     * Shared label lists. The populate methods clear and refill each one in place, and the
     * adapters hold these same list objects.
     */
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    private ArrayList<String> days = new ArrayList<String>();
    /**
     * These start as today's date, but the constructor overwrites all three with its arguments.
     */
    private String selectedYear = currentYear();
    private String selectedMonth = currentMonth();
    private String selectedDay = currentDay();
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private DateWheelAdapter dayAdapter;
    /**
     * Upper bounds kept as numeric strings. indexOfYear sets maxMonth and updateMaxDay sets
     * maxDay, and populateMonths/populateDays parse them, so both are null until those methods
     * run.
     */
    private String maxMonth;
    private String maxDay;
    /**
     * Labels of the current choice, including the unit suffix; onClick drops the last character of
     * each to get the plain number.
     */
    private String yearText;
    private String dayText;
    private String monthText;
    /**
     * Text sizes for the matching item versus the others, passed to each adapter and used by
     * highlightSelected.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;
    public DatePickerPopup(Context context, String year,String month,String day ){
        super(context);
        this.context = context;
        // The layout must contain the three WheelViews and the two TextViews looked up below; a
        // missing id gives null, which fails on first use.
        View view = View.inflate(context, R.layout.edit_changedate_pop_layout, null);
        yearWheel = (WheelView) view.findViewById(R.id.wv_birth_year);
        monthWheel = (WheelView) view.findViewById(R.id.wv_birth_month);
        dayWheel = (WheelView) view.findViewById(R.id.wv_birth_day);
        confirmButton = (TextView)view.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView)view.findViewById(R.id.btn_myinfo_cancel);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Alpha 0xb0 over black dims the screen behind the popup.
        this.setBackgroundDrawable(dw);


        // The arguments are plain numbers such as "2020", "3" or "7"; the suffix is appended so
        // the labels match the wheel entries exactly.
        yearText = year+"年";
        monthText = month+"月";
        dayText = day+"日";

        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        populateYears();
        // indexOfYear both returns the wheel position and sets maxMonth (12, or the current month
        // when the year is this year), which populateMonths below depends on.
        yearAdapter = new DateWheelAdapter(context, years, indexOfYear(selectedYear), selectedTextSize,normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(indexOfYear(selectedYear));

        // For example, if the selected year is this year and it is May, maxMonth is "5" and the
        // month wheel gets five entries.
        populateMonths(Integer.parseInt(this.maxMonth));
        // Besides returning the position, indexOfMonth sets maxDay for selectedYear and this
        // month, which populateDays parses next.
        monthAdapter = new DateWheelAdapter(context, months, indexOfMonth(selectedMonth), selectedTextSize,normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(indexOfMonth(selectedMonth));

        populateDays(Integer.parseInt(this.maxDay));
        // Day labels start at 1, so day d sits at index d-1; selectedDay must lie between 1 and
        // maxDay.
        dayAdapter = new DateWheelAdapter(context, days, Integer.parseInt(selectedDay) - 1, selectedTextSize,normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(Integer.parseInt(selectedDay) - 1);


        yearWheel.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                String current = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                yearText = current;
                highlightSelected(current, yearAdapter);
                // Strips the suffix to get the bare year. indexOfYear is then called only for its
                // side effect of setting maxMonth for the new year.
                selectedYear = current.substring(0,current.length()-1).toString();
                indexOfYear(selectedYear);
                //重新填充-月数据
                populateMonths(Integer.parseInt(maxMonth));
                monthAdapter = new DateWheelAdapter(context, months, 0, selectedTextSize,normalTextSize);
                monthWheel.setVisibleItems(5);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
                monthText = months.get(0);
                updateMaxDay(selectedYear, "1");
                populateDays(Integer.parseInt(maxDay));
                dayAdapter = new DateWheelAdapter(context, days, 0, selectedTextSize,normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                dayText = days.get(0);
                // Leaves maxDay computed for the last selectable month; the next month selection
                // recomputes it through indexOfMonth before reading it.
                updateMaxDay(selectedYear,maxMonth);
            }
        });

        // While the wheel scrolls, only text sizes change; yearText is updated only when the wheel
        // settles.
        yearWheel.addChangingListener(new OnWheelChangingListener(){
            @Override
            public void onChanging(WheelView wheel) {
                String current = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(current, yearAdapter);

            }
        });

        monthWheel.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                String current = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                monthText = current;
                highlightSelected(current, monthAdapter);
                // Called for its side effect: updateMaxDay sets maxDay for selectedYear and this
                // month, and populateDays reads it next. selectedMonth itself is not updated here.
                indexOfMonth(current.substring(0,current.length()-1));
                //重新填充  -天 数据
                populateDays(Integer.parseInt(maxDay));
                dayAdapter = new DateWheelAdapter(context, days, 0, selectedTextSize,normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                dayText = days.get(0);
                updateMaxDay(selectedYear,maxMonth);
            }
        });

        monthWheel.addChangingListener(new OnWheelChangingListener(){
            @Override
            public void onChanging(WheelView wheel) {
                String current = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(current, monthAdapter);
            }
        });


        dayWheel.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                // Only dayText changes, since no other wheel depends on the day.
                String current = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(current, dayAdapter);
                dayText = current;
            }
        });

        dayWheel.addChangingListener(new OnWheelChangingListener(){
            @Override
            public void onChanging(WheelView wheel) {
                String current = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(current, dayAdapter);
            }
        });

    }
    /**
     * Adds labels from the current year down to 1951, so index 0 is this year; for example, in
     * 2024 the list has 74 entries.
     */
    private void populateYears() {

        int year = Integer.parseInt(currentYear());
        while (year > 1950){
            years.add(year + "年");
            year--;
        }
    }
    /**
     * These helpers read the device calendar on every call. The month is converted from Calendar's
     * 0-based value to 1–12, and no value is zero-padded.
     */
    private static String currentYear() {
        Calendar calendar = Calendar.getInstance();
        return "" + calendar.get(Calendar.YEAR);
    }
    private static String currentMonth() {
        Calendar calendar = Calendar.getInstance();
        return "" + (calendar.get(Calendar.MONTH) + 1);
    }
    private static String currentDay() {
        Calendar calendar = Calendar.getInstance();
        return "" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 获取当前年的位置
    public int indexOfYear(String selected) {
        // Sets maxMonth so that the current year offers only months up to today. It then counts
        // the steps down from the current year, e.g. current 2024 and selected "2021" gives 3.
        // selected must be a plain numeric year.
        if (!selected.equals(currentYear())){
            this.maxMonth = "12";
        }else {
            this.maxMonth = currentMonth();
        }
        int year = Integer.parseInt(currentYear());
        int i=0;
        while (year > 1950 && year != Integer.parseInt(selected)){
            year--;
            i++;
        }
        return i;
    }
    /**
     * Replaces the month labels with 1..m; an m of 0 leaves the list empty.
     */
    public void populateMonths(int m) {
        this.months.clear();
        for (int i = 1; i <= m; i++) {
            months.add(i  + "月");
        }
    }
    /**
     * Walks the adapter's itemViews and casts each one to TextView. Only the entry whose full
     * label, suffix included, equals current is enlarged.
     */
    public void highlightSelected(String current, DateWheelAdapter adapter) {
        ArrayList<View> items = adapter.itemViews;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) items.get(i);
            if (current.equals(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
            } else {
                textView.setTextSize(normalTextSize);
            }
        }
    }
    /**
     * 更改对应年或月的最大日期
     */

    public void updateMaxDay(String year, String month) {
        // && binds tighter than ||, so 2024 is a leap year, 1900 is not and 2000 is.
        boolean isleap = false;
        // 闰年的条件：能被4整除并且不能被100整除，或能被400整除
        if (Integer.parseInt(year) % 4 == 0
                && Integer.parseInt(year) % 100 != 0
                || Integer.parseInt(year) % 400 == 0) {
            isleap = true;
        }
        for (int i = 1; i <= 12; i++) {
            // April, June, September and November get 30, February gets 28 or 29, and the other
            // months get 31. A month outside 1–12 matches no case and leaves maxDay as it was.
            switch (Integer.parseInt(month)) {
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 2:
                    if (isleap) {
                        maxDay = "29";
                    } else {
                        maxDay = "28";
                    }
                    break;
            }
        }
        // For the current year and month, days are capped at today so later dates cannot be
        // picked. The comparison is on strings, so "03" would not match currentMonth's "3".
        if (year.equals(currentYear()) && month.equals(currentMonth()))
            maxDay = currentDay();
    }

    /**
     * Sets maxDay for selectedYear and this month, then returns selected-1 capped at maxMonth-1.
     * For example, with maxMonth "5" and selected "8", the loop stops at month 5 and returns 4.
     */
    public int indexOfMonth(String selected) {
         updateMaxDay(selectedYear,selected);
        int month = 1;
        int i = 0;
        while (month < Integer.parseInt(maxMonth) && Integer.parseInt(selected) != month) {
            month++;
            i++;
        }
        return i;
    }

    /**
     * Replaces the day labels with 1..d.
     */
    public void populateDays(int d) {
        this.days.clear();
        for (int i = 1; i <= d; i++) {
            days.add(i + "日");
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the three labels without their last character, provided a listener is
        // set; every click then dismisses the popup.
        if(v==confirmButton){
            if(listener!=null){
                listener.onDateSelected(
                        yearText.substring(0,yearText.length()-1),
                        monthText.substring(0,monthText.length()-1),
                        dayText.substring(0,dayText.length()-1));
            }
        }else if(v!=confirmButton){
            dismiss();
        }
        dismiss();
    }
    /**
     * Public and null by default; callers assign it to receive the chosen date.
     */
    public DatePickerPopup.OnDateSelectedListener listener;
    /**
     * Wheel adapter over a live label list. It keeps the list reference, so clearing and refilling
     * that list changes what an existing adapter reports.
     */
    private final class DateWheelAdapter extends BaseWheelTextAdapter {
        ArrayList<String> items;
        protected DateWheelAdapter(Context context, ArrayList<String> items,
                                   int current, int currentSize, int defaultSize) {
            super(context, current, currentSize, defaultSize);
            this.items = items;
            initItems();
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }
        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" yields a String, which the listeners cast the result to.
            return "" + items.get(index);
        }
        @Override
        public int getItemsCount() {
            return items.size();
        }
    }

    public interface OnDateSelectedListener{
        void onDateSelected(String year,String month,String day);
    }
}

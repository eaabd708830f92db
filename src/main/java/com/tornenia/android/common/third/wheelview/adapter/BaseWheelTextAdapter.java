package com.tornenia.android.common.third.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items for a WheelView. initItems makes one TextView per item (kept in itemViews), the
 * item at currentIndex in the selected text size, the others in the normal size.
 */
public abstract class BaseWheelTextAdapter {
    protected Context context;
    private int currentIndex;
    private int selectedTextSize;
    private int normalTextSize;
    public ArrayList<View> itemViews = new ArrayList<View>();

    protected BaseWheelTextAdapter(Context context, int currentIndex, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    /**
     * Called by subclasses once their items are set.
     */
    public void initItems() {
        itemViews.clear();
        for (int i = 0; i < getItemsCount(); i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setMaxLines(1);
            textView.setText(getItemText(i));
            textView.setTextSize(i == currentIndex ? selectedTextSize : normalTextSize);
            itemViews.add(textView);
        }
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        return itemViews.get(index);
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}

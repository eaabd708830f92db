/*
 * Measures every row of an adapter and writes the summed height into the view's layout params, so
 * a list or grid inside a scroll container shows all items without scrolling itself.
 */
package com.tornenia.android.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list or grid inside a scrolling parent to the full height of its items.
 */
public class ListViewUtils {

    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // before its first layout the grid has no column count yet; measuring sets the count it asks for
        if (gridView.getNumColumns() == GridView.AUTO_FIT) {
            gridView.measure(0, 0);
        }
        // Math.max keeps the division below and the loop step at 1 or more even if the count is
        // still unknown.
        int columns = Math.max(1, gridView.getNumColumns());
        // Before layout, getWidth is 0, so items are measured with an unspecified width instead.
        int width = gridView.getWidth() > 0 ? gridView.getWidth() / columns : 0;
        int height = 0;
        // Only the first item of each row is measured. For example, 7 items in 3 columns visit 0,
        // 3 and 6, giving three rows and two spacings.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST) : 0, 0);
            height += item.getMeasuredHeight() + (i > 0 ? gridView.getVerticalSpacing() : 0);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    public static void setListViewHeight(ListView listView, int width, ListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: 5 items add 4 divider heights, and an empty adapter
        // adds none.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}

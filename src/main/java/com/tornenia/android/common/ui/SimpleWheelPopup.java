/*
 * Shows a full-screen, dimmed popup with a single wheel over a list of strings and passes the
 * chosen string to OnItemSelectedListener on confirm. The constructor copies the given items,
 * positions the wheel at the initial selection, and wires listeners. Settling the wheel updates
 * selected, while scrolling only resizes labels. onClick decides whether the popup closes: taps on
 * the container are absorbed, while confirm, cancel and any other wired view dismiss it.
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
import java.util.List;

public final class SimpleWheelPopup extends PopupWindow implements View.OnClickListener{
    /**
     * The popup's own copy of the caller's entries, filled once in the constructor.
     */
    private ArrayList<String> items = new ArrayList<String>();
    /**
     * The last settled entry; indexOf replaces it with the first item when it is not in the list.
     */
    private String selected ;
    private WheelView wheelView;
    private ListWheelAdapter adapter;
    /**
     * Passed to the adapter; highlightSelected uses its own literal sizes 14 and 12.
     */
    private int selectedTextSize = 14;
    private int normalTextSize = 12;

    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;
    private View container;
    public SimpleWheelPopup(Context context, String selected, List<String> items ){
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.simple_wheel_pop_layout, null);
        this.selected = selected;
        wheelView = (WheelView) view.findViewById(R.id.wv_data);
        // Root panel. It gets a click listener so that taps on it reach onClick, which returns
        // without closing.
        container = view.findViewById(R.id.ll_parent) ;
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

        container.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //填充-数据
        this.items.addAll(items);
        // indexOf must run after the items are added; it needs a non-empty list and a non-null
        // selected. The second call returns the same index, because the first may have replaced
        // selected with an entry that is found.
        adapter = new ListWheelAdapter(context, this.items, indexOf(this.selected), selectedTextSize,normalTextSize);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(indexOf(this.selected));



        wheelView.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                // Only settled positions update selected, so confirm reports the last settled
                // entry rather than one seen mid-scroll.
                String current = (String) adapter.getItemText(wheel.getCurrentItem());
                SimpleWheelPopup.this.selected = current;
                highlightSelected(current, adapter);
            }
        });

        wheelView.addChangingListener(new OnWheelChangingListener(){
            @Override
            public void onChanging(WheelView wheel) {
                String current = (String) adapter.getItemText(wheel.getCurrentItem());
                highlightSelected(current, adapter);
            }
        });


    }


    // 获取当前选择的项的位置
    private int indexOf(String selected) {
        // Linear search by equals, so the first match wins among duplicates. If nothing matches,
        // selected becomes items.get(0) and 0 is returned; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        int i = 0;
        int index = 0;
        int size = items.size();
        while (i < size  ){
            if(selected.equals(items.get(i))){
                index = i;
                return index;
            }
            i++;
        }
        this.selected = items.get(0);
        return 0;
     }

    /**
     * Compares each cached item view's full text with current, setting 14 sp on matches and 12 sp
     * on the rest; each view is cast to TextView.
     */
    public static void highlightSelected(String current, ListWheelAdapter adapter) {
        ArrayList<View> items = adapter.itemViews;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) items.get(i);
            if (current.equals(textView.getText().toString())) {
                textView.setTextSize(14);
            } else {
                textView.setTextSize(12);
            }
        }
    }




    @Override
    public void onClick(View v) {
        // Confirm reports, then closes. Cancel falls through to dismiss, while the container
        // returns early and the popup stays open.
        if(v==confirmButton){
            if(listener!=null){
                listener.onItemSelected(selected);
            }
        }else if(v==cancelButton){

        }else if(v==container){
            return ;
        }
        dismiss();
    }
    /**
     * Public and null by default; with no listener set, confirm just closes the popup.
     */
    public SimpleWheelPopup.OnItemSelectedListener listener;
    /**
     * Keeps the popup's own list reference rather than a copy.
     */
    private final class ListWheelAdapter extends BaseWheelTextAdapter {
        ArrayList<String> items;
        protected ListWheelAdapter(Context context, ArrayList<String> items,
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
            return "" + items.get(index);
        }
        @Override
        public int getItemsCount() {
            return items.size();
        }
    }

    public interface OnItemSelectedListener{
        void onItemSelected(String selected);
     }
}

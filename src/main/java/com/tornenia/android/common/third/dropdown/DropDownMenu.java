/*
 * Builds a vertical layout of a 44 dp tab bar above a frame that stacks the content, a grey mask
 * and a panel container. Tab i sits at child index 2i of the tab bar, with a divider between
 * neighbours, and currentTabPosition stores that child index, or -1 while nothing is open. A tap
 * passes the child index to onTabClicked, which highlights the tab and shows only the matching
 * panel over the mask; closeMenu undoes this and notifies the MenuCloseListener.
 */
package com.tornenia.android.common.third.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenia.android.R;

import java.util.List;

/**
 * A tab bar over a content view. Opening a tab drops its panel over the content on a dimmed mask;
 * tapping the open tab or the mask, or closeMenu, closes it and tells the MenuCloseListener. The
 * tabs are the even children of the tab bar, with dividers between them.
 */
public class DropDownMenu extends LinearLayout {
    protected LinearLayout tabBar;
    private FrameLayout popupContainer;
    private View maskView;
    /**
     * A tab bar child index (0, 2, 4, ...), not a tab number; -1 means no panel is open.
     */
    protected int currentTabPosition = -1;
    private MenuCloseListener menuCloseListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
    }

    protected final int dp(int value) {
        // Truncates toward zero: 44 dp at density 1.5 gives 66 px, and 1 dp at density 0.75 gives
        // 0.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Must run before any tab is tapped, since popupContainer and maskView only exist after this;
     * panels pair with tabs by order, the nth popup view belonging to the nth tab.
     */
    public void initMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        addTabs(tabTexts);
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FrameLayout draws later children on top, so adding content, then mask, then panels puts
        // an open panel above the mask and the mask above the content.
        container.addView(contentView);
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        container.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View panel : popupViews) {
            panel.setVisibility(GONE);
            panel.setBackgroundColor(0xFFFFFFFF);
            popupContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected final void addTabs(List<String> tabTexts) {
        // Clears earlier tabs so a second call rebuilds the bar instead of appending to it.
        tabBar.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(14);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at tap time and counts dividers, so the third tab
                    // reports 4.
                    onTabClicked(tabBar.indexOfChild(v));
                }
            });
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Before tab i there are i tabs and i dividers, so the new tab is child 2i; e.g. the
            // third tab (i = 2) is child 4.
            highlightTab(i * 2, false);
            if (i < tabTexts.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(getResources().getColor(R.color.widget_line));
                LayoutParams params = new LayoutParams(dp(1), ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = params.bottomMargin = dp(12);
                tabBar.addView(divider, params);
            }
        }
    }

    protected final void highlightTab(int position, boolean selected) {
        View tab = tabBar.getChildAt(position);
        // Skips dividers, so passing an odd index changes nothing.
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(getResources().getColor(selected ? R.color.widget_accent : R.color.widget_text));
        }
    }

    /**
     * Opens the tapped tab's panel, or closes it when that tab is already open.
     */
    protected void onTabClicked(int position) {
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        if (currentTabPosition != -1) {
            highlightTab(currentTabPosition, false);
        }
        currentTabPosition = position;
        highlightTab(position, true);
        for (int i = 0; i < popupContainer.getChildCount(); i++) {
            // Panel i is shown only when i*2 equals the child index, e.g. child 4 shows panel 2
            // and hides the rest.
            popupContainer.getChildAt(i).setVisibility(i * 2 == position ? VISIBLE : GONE);
        }
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    public void openMenu(int tabIndex) {
        // Converts the tab number into a child index and does nothing if that tab is already open,
        // so openMenu never closes the menu.
        if (tabIndex * 2 != currentTabPosition) {
            onTabClicked(tabIndex * 2);
        }
    }

    public void setTabText(String text) {
        // With no open tab there is no target, so the text is dropped.
        if (currentTabPosition != -1) {
            ((TextView) tabBar.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // Only a real close reaches the listener; calling closeMenu with nothing open does
        // nothing.
        if (currentTabPosition != -1) {
            highlightTab(currentTabPosition, false);
            popupContainer.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
            if (menuCloseListener != null) {
                menuCloseListener.onMenuClose();
            }
        }
    }

    public void setMenuCloseListener(MenuCloseListener menuCloseListener) {
        this.menuCloseListener = menuCloseListener;
    }
}

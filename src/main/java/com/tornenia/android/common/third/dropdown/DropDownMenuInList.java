package com.tornenia.android.common.third.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The tab bar of a DropDownMenu shown inside a list: a tab tap marks the tab and goes to the
 * MenuTabClickListener, which opens the real menu. The panels stay with that menu.
 */
public class DropDownMenuInList extends DropDownMenu {
    private MenuTabClickListener menuTabClickListener;

    public DropDownMenuInList(Context context) {
        this(context, null);
    }

    public DropDownMenuInList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        addTabs(tabTexts);
    }

    @Override
    protected void onTabClicked(int position) {
        if (currentTabPosition != -1) {
            highlightTab(currentTabPosition, false);
        }
        setCurrentTabPosition(position);
        highlightTab(position, true);
        if (menuTabClickListener != null) {
            menuTabClickListener.onTabClick(position / 2);
        }
    }

    /**
     * The tab (child index) that setTabText writes to.
     */
    public void setCurrentTabPosition(int position) {
        currentTabPosition = position;
    }

    /**
     * Unmarks the first count tabs.
     */
    public void resetTabs(int count) {
        for (int i = 0; i < count; i++) {
            highlightTab(i * 2, false);
        }
        currentTabPosition = -1;
    }

    public void closeMenus(int count) {
        resetTabs(count);
    }

    public void setMenuTabClickListener(MenuTabClickListener menuTabClickListener) {
        this.menuTabClickListener = menuTabClickListener;
    }
}

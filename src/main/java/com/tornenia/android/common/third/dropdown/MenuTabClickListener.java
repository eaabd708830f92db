package com.tornenia.android.common.third.dropdown;

/**
 * Told which tab of a DropDownMenuInList was tapped (0 for the first tab).
 */
public interface MenuTabClickListener {
    void onTabClick(int tabIndex);
}

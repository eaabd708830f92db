package com.tornenia.android.common.third.dropdown;

/**
 * Told when a DropDownMenu closes its open panel.
 */
public interface MenuCloseListener {
    void onMenuClose();
}

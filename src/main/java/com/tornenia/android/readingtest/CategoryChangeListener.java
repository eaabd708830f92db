/*
 * Callbacks fired on grade tab selection, category switch and sort switch.
 */
package com.tornenia.android.readingtest;

import com.tornenia.android.category.bean.CategoryTabDTO;

public interface CategoryChangeListener {
    void onTabSelected(CategoryTabDTO tab);
    void onCategoryChanged();
    void onSortChanged();
}

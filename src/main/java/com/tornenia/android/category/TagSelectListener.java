/*
 * Receives the CategoryTabDTO of the tag that TagViewManager has just marked as selected.
 */
package com.tornenia.android.category;

import com.tornenia.android.category.bean.CategoryTabDTO;

public interface TagSelectListener {
    public void onTagSelected(CategoryTabDTO tab);
}

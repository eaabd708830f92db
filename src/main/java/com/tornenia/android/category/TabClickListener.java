/*
 * Receives the CategoryTabDTO of the row that was tapped in LeftTabAdapter.
 */
package com.tornenia.android.category;

import com.tornenia.android.category.bean.CategoryTabDTO;

public interface TabClickListener {
    public void onTabClick(CategoryTabDTO categoryTabDTO);
}

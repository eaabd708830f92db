/*
 * Called with tags after a successful server fetch caches them.
 */
package com.tornenia.android.readingtest;

import com.tornenia.android.readingtest.bean.ReadingTestTagsDTO;

public interface TagsLoadListener {
    void onTagsLoaded(ReadingTestTagsDTO dto);
}

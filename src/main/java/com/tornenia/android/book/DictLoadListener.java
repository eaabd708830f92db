/*
 * Callback that receives the book dictionary once it has been downloaded and saved.
 */
package com.tornenia.android.book;

import com.tornenia.android.book.bean.BookDictDTO;

/**
 * 监听词典变化
 */
public interface DictLoadListener {
    void onDictLoaded(BookDictDTO dict);
}

/*
 * Receives a history row the user picked and any query to run.
 */
package com.tornenia.android.book;

/**
 * 搜索选项变化监听器
 */
public interface SearchSelectionListener {

    void onRecordPicked(String record);

    void onQuerySubmitted(String query);
}

/*
 * Reports a chosen primary or secondary tag by its id.
 */
package com.tornenia.android.readingtest;

public interface IndexSelectListener {
    void onPrimarySelected(Integer tagId);
    void onSecondarySelected(Integer tagId);
}

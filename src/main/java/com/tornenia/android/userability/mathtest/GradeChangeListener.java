/*
 * Callback that TestGradeManager runs after the selected grade actually changes.
 */
package com.tornenia.android.userability.mathtest;

public interface GradeChangeListener {
    void onGradeChanged();
}

/*
 * Extends ExamAnswersDTO with two fields that mark an opponent on an answer for PK display.
 */
package com.tornenia.android.readingtest.pk.bean;

import com.tornenia.android.readingtest.bean.ExamAnswersDTO;

public class PKExamAnswersDTO extends ExamAnswersDTO {

    /**
     * These are primitive fields, so an unset instance reads false and 0, not null.
     */
    private boolean showOpponentTag;

    private int tagOpponentResId;


    public int getTagOpponentResId() {
        return tagOpponentResId;
    }

    public boolean isShowOpponentTag() {
        return showOpponentTag;
    }

    public void setShowOpponentTag(boolean showOpponentTag) {
        this.showOpponentTag = showOpponentTag;
    }

    public void setTagOpponentResId(int tagOpponentResId) {
        this.tagOpponentResId = tagOpponentResId;
    }
}

/*
 * One blank in a fill-in question. start and end come from parseBlankMarkers and mark its range in
 * the question text. word and confuseWordPosition say what fills it. The span is attached by
 * buildBlankQuestionSpan and read by clearBlankAtPoint, and result picks right or wrong colours.
 */
package com.tornenia.android.readingtest.bean;

import com.tornenia.android.common.ui.RoundedBackgroundSpan;

import java.io.Serializable;

public class ExamBlankAnswersDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private int start;
    private int end;
    private String word;
    /**
     * -1 means unfilled; code tests for a value of 0 or more. When set, it indexes the
     * confuse-word list, and that word's blankPosition should point back here.
     */
    private int confuseWordPosition = -1;
    private RoundedBackgroundSpan backgroundSpan;
    /**
     * Read only when results are shown and the blank is filled.
     */
    private boolean result = false;

    public RoundedBackgroundSpan getBackgroundSpan() {
        return backgroundSpan;
    }

    public int getConfuseWordPosition() {
        return confuseWordPosition;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public String getWord() {
        return word;
    }

    public boolean isResult() {
        return result;
    }

    public void setBackgroundSpan(RoundedBackgroundSpan backgroundSpan) {
        this.backgroundSpan = backgroundSpan;
    }

    public void setConfuseWordPosition(int confuseWordPosition) {
        this.confuseWordPosition = confuseWordPosition;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setWord(String word) {
        this.word = word;
    }

}

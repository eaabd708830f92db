/*
 * A candidate word that can be placed into a blank. check marks it as used, and blankPosition
 * points back at its blank. clearBlankAtPoint resets both when the blank is cleared, so this link
 * and the blank's confuseWordPosition must be updated together.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

public class ExamBlankConfuseWordDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private String confuseWord;
    private boolean check = false;
    private int blankPosition = -1;
    /**
     * Defaults to false; nothing in this class ties it to check or blankPosition.
     */
    private boolean result = false;

    /**
     * @return 该词所填入的空的下标，未填入时为 -1
     */
    public int getBlankPosition() {
        return blankPosition;
    }

    public String getConfuseWord() {
        return confuseWord;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isResult() {
        return result;
    }

    public void setBlankPosition(int blankPosition) {
        this.blankPosition = blankPosition;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setConfuseWord(String confuseWord) {
        this.confuseWord = confuseWord;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}

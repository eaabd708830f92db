/*
 * Marks one emphasized range in processed text, with start inclusive and end exclusive; for
 * example start 2 and end 5 covers three characters.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

/**
 * 被强调文字在处理后文本中的位置 [start, end)
 */
public class EmphasizeTagDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private int start;
    private int end;

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}

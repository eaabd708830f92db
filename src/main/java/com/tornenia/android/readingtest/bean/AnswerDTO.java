/*
 * One option of a question, holding its tag and its text, a plain serializable holder with getters
 * and setters for both fields.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

/**
 * 题目的一个选项：tag是选项标记（A/B/C...），desc是选项内容（图片题为图片地址）
 */
public class AnswerDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private String tag;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

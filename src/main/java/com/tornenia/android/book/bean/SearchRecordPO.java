/*
 * Search history record holding a Long id, the searched text and a Date. The no-argument
 * constructor leaves all three null, and the full constructor stores them exactly as given.
 */
package com.tornenia.android.book.bean;

import java.util.Date;

/**
 * 搜索记录（greenDAO实体，表 SEARCH_RECORD_PO）
 */
public class SearchRecordPO {
    private Long id;
    private String text;
    private Date date;

    public SearchRecordPO() {
    }

    public SearchRecordPO(Long id, String text, Date date) {
        this.id = id;
        this.text = text;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

/*
 * Serializable list-row bean holding five nullable fields (id, title, writer, dynasty and an
 * Integer score) with plain accessors; the same names and types also appear in PoemDetailDTO.
 */
package com.tornenia.android.poem.bean;

import java.io.Serializable;

public class PoemListItemDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private String dynasty;
    private Integer id;
    /**
     * Integer, so a missing score reads as null; callers must check it before comparing or
     * unboxing.
     */
    private Integer mindMapScore;
    private String title;
    private String writer;

    public String getDynasty() {
        return dynasty;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMindMapScore() {
        return mindMapScore;
    }

    public String getTitle() {
        return title;
    }

    public String getWriter() {
        return writer;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMindMapScore(Integer mindMapScore) {
        this.mindMapScore = mindMapScore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}

/*
 * Serializable bean of twelve nullable fields describing one poem, with plain getters and setters
 * and no validation. It holds every field of PoemListItemDTO plus body text, note, translation,
 * grade, status and a mind map id and name.
 */
package com.tornenia.android.poem.bean;

import java.io.Serializable;

public class PoemDetailDTO implements Serializable {

    /**
     * An explicit version keeps stored or passed instances deserializable while the fields stay
     * compatible; the same number appears in the other beans, which is allowed because it is
     * checked per class.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String content;
    private String dynasty;
    /**
     * Integer rather than int, so an absent grade is null, not 0.
     */
    private Integer grade;
    private Integer id;
    private Integer mindMapId;
    private String mindMapName;
    private Integer mindMapScore;
    private String note;
    /**
     * Boxed, so it can be null as well as true or false; unboxing a null result of getStatus()
     * throws NullPointerException.
     */
    private Boolean status;
    private String title;
    private String translation;
    private String writer;

    public String getContent() {
        return content;
    }

    public String getDynasty() {
        return dynasty;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMindMapId() {
        return mindMapId;
    }

    public String getMindMapName() {
        return mindMapName;
    }

    public Integer getMindMapScore() {
        return mindMapScore;
    }

    public String getNote() {
        return note;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslation() {
        return translation;
    }

    public String getWriter() {
        return writer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMindMapId(Integer mindMapId) {
        this.mindMapId = mindMapId;
    }

    public void setMindMapName(String mindMapName) {
        this.mindMapName = mindMapName;
    }

    public void setMindMapScore(Integer mindMapScore) {
        this.mindMapScore = mindMapScore;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}

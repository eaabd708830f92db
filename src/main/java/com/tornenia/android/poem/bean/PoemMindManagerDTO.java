/*
 * Serializable node of a tree: each node holds its own id, a parentId, a type, a title, a question
 * with answer, exercise and confuse-word lists, and its children in mindFrontDTOList. The children
 * are nodes of the same class and may hold further children. Getters hand back the stored list
 * references, so changes made through them change the node itself.
 */
package com.tornenia.android.poem.bean;

import java.io.Serializable;
import java.util.List;

public class PoemMindManagerDTO implements Serializable {

    /**
     * Intended values of the type field; nothing in this class keeps type within them, and type
     * may also be null.
     */
    public static final int TYPE_ROOT = 1;
    public static final int TYPE_PARENT = 2;
    public static final int TYPE_LEAF = 3;

    private static final long serialVersionUID = -8735519981699768787L;

    private List<String> answers;

    private List<String> confuseWords;

    private List<String> exercises;

    private Integer id;

    /**
     * Child nodes, nested to any depth; the list can be null, so code walking the tree should
     * check it before iterating.
     */
    private List<PoemMindManagerDTO> mindFrontDTOList;

    private Integer parentId;

    private String question;

    private String title;

    private Integer type;

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getConfuseWords() {
        return confuseWords;
    }

    public List<String> getExercises() {
        return exercises;
    }

    public Integer getId() {
        return id;
    }

    public List<PoemMindManagerDTO> getMindFrontDTOList() {
        return mindFrontDTOList;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getQuestion() {
        return question;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setConfuseWords(List<String> confuseWords) {
        this.confuseWords = confuseWords;
    }

    public void setExercises(List<String> exercises) {
        this.exercises = exercises;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMindFrontDTOList(List<PoemMindManagerDTO> mindFrontDTOList) {
        this.mindFrontDTOList = mindFrontDTOList;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

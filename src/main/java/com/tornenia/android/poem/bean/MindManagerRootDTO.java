/*
 * Adds a nullable exercised flag and an Integer score to every field of PoemMindManagerDTO, so a
 * root node is a tree node with these two extras.
 */
package com.tornenia.android.poem.bean;

public class MindManagerRootDTO extends PoemMindManagerDTO {

    private Boolean exercised;

    private Integer mindMapScore;

    public Boolean getExercised() {
        return exercised;
    }

    public Integer getMindMapScore() {
        return mindMapScore;
    }

    public void setExercised(Boolean exercised) {
        this.exercised = exercised;
    }

    public void setMindMapScore(Integer mindMapScore) {
        this.mindMapScore = mindMapScore;
    }
}

/*
 * Serializable holder of five nullable boxed values: an Integer id, previous, new and top scores
 * as Doubles, and a Long date. Each value is read and written through a plain getter and setter,
 * with no checks or derived values.
 */
package com.tornenia.android.poem.bean;

import java.io.Serializable;

public class MindManagerResultDTO implements Serializable {

    /**
     * A fixed version number keeps already serialized instances readable for as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private Long lastExercisesDate;

    private Integer mindId;

    private Double newScore;

    private Double preScore;

    private Double topScore;

    public Long getLastExercisesDate() {
        return lastExercisesDate;
    }

    public Integer getMindId() {
        return mindId;
    }

    public Double getNewScore() {
        return newScore;
    }

    public Double getPreScore() {
        return preScore;
    }

    public Double getTopScore() {
        return topScore;
    }

    public void setLastExercisesDate(Long lastExercisesDate) {
        this.lastExercisesDate = lastExercisesDate;
    }

    public void setMindId(Integer mindId) {
        this.mindId = mindId;
    }

    public void setNewScore(Double newScore) {
        this.newScore = newScore;
    }

    public void setPreScore(Double preScore) {
        this.preScore = preScore;
    }

    public void setTopScore(Double topScore) {
        this.topScore = topScore;
    }
}

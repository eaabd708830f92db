/*
 * Serializable summary of one reading test: three ids, a cover image string, the exam name, total
 * cost, grade level, and five Double measures. It holds plain fields only, with no logic, and
 * every field may be null.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

public class MyReadingTestDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * Three separate ids; nothing here links or checks them against each other.
     */
    private Integer id;
    private Integer examinationId;
    private Integer userExamId;
    /**
     * Holds a string reference, not loaded image data.
     */
    private String bookCoverImage;
    private String examName;
    private Integer totalCost;
    private String gradeLevel;
    /**
     * Boxed Doubles: unboxing a null throws NullPointerException, and this class does not fix
     * whether values are fractions or percentages.
     */
    private Double score;
    private Double accuracy;
    private Double masterPercent;
    private Double questionCovered;
    private Double overallPercent;

    public Double getAccuracy() {
        return accuracy;
    }

    public String getBookCoverImage() {
        return bookCoverImage;
    }

    public String getExamName() {
        return examName;
    }

    public Integer getExaminationId() {
        return examinationId;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public Integer getId() {
        return id;
    }

    public Double getMasterPercent() {
        return masterPercent;
    }

    public Double getOverallPercent() {
        return overallPercent;
    }

    public Double getQuestionCovered() {
        return questionCovered;
    }

    public Double getScore() {
        return score;
    }

    public Integer getTotalCost() {
        return totalCost;
    }

    public Integer getUserExamId() {
        return userExamId;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public void setBookCoverImage(String bookCoverImage) {
        this.bookCoverImage = bookCoverImage;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExaminationId(Integer examinationId) {
        this.examinationId = examinationId;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMasterPercent(Double masterPercent) {
        this.masterPercent = masterPercent;
    }

    public void setOverallPercent(Double overallPercent) {
        this.overallPercent = overallPercent;
    }

    public void setQuestionCovered(Double questionCovered) {
        this.questionCovered = questionCovered;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setTotalCost(Integer totalCost) {
        this.totalCost = totalCost;
    }

    public void setUserExamId(Integer userExamId) {
        this.userExamId = userExamId;
    }
}

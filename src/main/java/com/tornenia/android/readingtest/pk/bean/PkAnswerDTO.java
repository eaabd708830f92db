/*
 * Records how a user answered one question: the question id, time spent, status code, the right
 * answers and the user's answers as strings, and the score. PkQuestionVO holds it next to the
 * question detail.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class PkAnswerDTO implements Serializable {


    private static final long serialVersionUID = -8735519981699768787L;
    /*正确*/
    public static final Integer QUESTION_STATUS_RIGHT = 2;
    /*错误*/
    public static final Integer QUESTION_STATUS_WRONG = 3;

    /**花费的时间*/
    private Integer costTime;
    /**试题id*/
    private Integer questionId;

    /**题目状态*/
    private Integer questionStatus;

    /**正确答案*/
    private String rightAnswers;

    /**正确的得分*/
    private Integer score;

    /**用户答案*/
    private String userAnswers;

    public Integer getCostTime() {
        return costTime;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public String getRightAnswers() {
        return rightAnswers;
    }

    public Integer getScore() {
        return score;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public void setCostTime(Integer costTime) {
        this.costTime = costTime;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setRightAnswers(String rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setUserAnswers(String userAnswers) {
        this.userAnswers = userAnswers;
    }
}

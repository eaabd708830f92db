/*
 * Serializable request pairing a user exam id with the list of UserExamAnswerDTO entries being
 * submitted. Both fields are set through plain setters and may be null.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class ReadingExamRequestDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private Integer userExamId;// 用户的考试编号
    /**
     * Stored as given, not copied, so later changes to the passed list show up here.
     */
    private List<UserExamAnswerDTO> userQuestionAnswers;// 用户提交答案

    public Integer getUserExamId() {
        return userExamId;
    }

    public List<UserExamAnswerDTO> getUserQuestionAnswers() {
        return userQuestionAnswers;
    }

    public void setUserExamId(Integer userExamId) {
        this.userExamId = userExamId;
    }

    public void setUserQuestionAnswers(
            List<UserExamAnswerDTO> userQuestionAnswers) {
        this.userQuestionAnswers = userQuestionAnswers;
    }
}

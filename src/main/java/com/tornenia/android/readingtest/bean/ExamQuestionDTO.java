/*
 * Serializable record of one exam question with its ids, text, type, description, answer options,
 * timing, and user, candidate and correct answers. The numeric fields are boxed Integers, so a
 * missing value stays null. Unboxing a null, for example passing getQuestionType() to an int
 * parameter, throws NullPointerException.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private Integer bookQuestionId;// 书籍题目id
    private Integer userExamQuestionId;// 用户考试题目id
    private String questionName;
    /**
     * buildTypedQuestionSpan maps 1, 4, 6 and 8 to the single-choice label and 2, 5, 7 and 9 to
     * the multiple-choice label, and strips #S/#E only for 4 and 5. Other values get no label.
     */
    private Integer questionType;// 题目类型
    private String questionDesc;// 题目描述
    /**
     * Typed as the base AnswerDTO; ExamAnswersDTO is a subclass that adds display state.
     */
    private List<AnswerDTO> answers;
    private Integer costTime;// 用户答题耗时
    /**
     * Strings, like rightAnswers; this class does no comparison between the two lists.
     */
    private List<String> userAnswers;// 用户提交的答案
    private List<String> confuseWordList;// 提供的混淆字母
    private List<String> rightAnswers;// 正确答案
    private Integer questionStatus;// 答题状态

    public List<AnswerDTO> getAnswers() {
        return answers;
    }

    public Integer getBookQuestionId() {
        return bookQuestionId;
    }

    public List<String> getConfuseWordList() {
        return confuseWordList;
    }

    public Integer getCostTime() {
        return costTime;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionName() {
        return questionName;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public List<String> getRightAnswers() {
        return rightAnswers;
    }

    public List<String> getUserAnswers() {
        return userAnswers;
    }

    public Integer getUserExamQuestionId() {
        return userExamQuestionId;
    }

    public void setAnswers(List<AnswerDTO> answers) {
        this.answers = answers;
    }

    public void setBookQuestionId(Integer bookQuestionId) {
        this.bookQuestionId = bookQuestionId;
    }

    public void setConfuseWordList(List<String> confuseWordList) {
        this.confuseWordList = confuseWordList;
    }

    public void setCostTime(Integer costTime) {
        this.costTime = costTime;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public void setRightAnswers(List<String> rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public void setUserAnswers(List<String> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setUserExamQuestionId(Integer userExamQuestionId) {
        this.userExamQuestionId = userExamQuestionId;
    }
}

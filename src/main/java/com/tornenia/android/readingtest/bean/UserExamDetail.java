/*
 * Holds a user's exam record: its id, a flag for whether to show answers, and the list of
 * per-question details.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class UserExamDetail implements  Serializable {

	private static final long serialVersionUID = -8735519981699768787L;

	private Integer userExamId;

	private Boolean showAnswer;

	/**
	 * This field has no private modifier, so classes in the same package can read or replace it
	 * directly without using the accessors.
	 */
	List<ExamQuestionDTO> userExamQuestionDetailList;

	/**
	 * Returns a Boolean that is null until set, so test it with Boolean.TRUE.equals rather than
	 * unboxing it.
	 */
	public Boolean getShowAnswer() {
		return showAnswer;
	}

	public Integer getUserExamId() {
		return userExamId;
	}

	public List<ExamQuestionDTO> getUserExamQuestionDetailList() {
		return userExamQuestionDetailList;
	}

	public void setShowAnswer(Boolean showAnswer) {
		this.showAnswer = showAnswer;
	}

	public void setUserExamId(Integer userExamId) {
		this.userExamId = userExamId;
	}

	public void setUserExamQuestionDetailList(List<ExamQuestionDTO> userExamQuestionDetailList) {
		this.userExamQuestionDetailList = userExamQuestionDetailList;
	}

}

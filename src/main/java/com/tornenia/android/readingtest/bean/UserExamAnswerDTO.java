/*
 * Holds one answer submission: the question id, the chosen answers and the time spent. Its three
 * fields are set and read through plain accessors.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>用户答题提交数据</p>
 */
public class UserExamAnswerDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;

	/**
	 * 	用户作答耗时
	 */
	private Integer costTime;
	/**
	 * 选择结果
	 */
	private List<String> userAnswers;
	/**
	 * <p>学生提交的题目ID</p>
	 */
	private Integer userQuestionId;

	public Integer getCostTime() {
		return costTime;
	}

	/**
	 * Stores answers as a list of strings, so a question with several selected options keeps each
	 * choice as its own entry, in the order the caller added them.
	 */
	public List<String> getUserAnswers() {
		return userAnswers;
	}

	public Integer getUserQuestionId() {
		return userQuestionId;
	}

	public void setCostTime(Integer costTime) {
		this.costTime = costTime;
	}

	public void setUserAnswers(List<String> userAnswers) {
		this.userAnswers = userAnswers;
	}

	public void setUserQuestionId(Integer userQuestionId) {
		this.userQuestionId = userQuestionId;
	}
}

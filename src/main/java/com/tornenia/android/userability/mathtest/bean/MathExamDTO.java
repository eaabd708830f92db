/*
 * Carries a list of MathQuestionDTO questions with a rapid-type string and a total time as a
 * serializable bean whose fields stay null until set.
 */
package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;
import java.util.List;

public class MathExamDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	private List<MathQuestionDTO> questions;
	private String rapidType;
	/**
	 * Boxed Integer, so unboxing it to int before setTotalTime runs throws NullPointerException.
	 */
	private Integer totalTime;
	public List<MathQuestionDTO> getQuestions() {
		return questions;
	}
	public String getRapidType() {
		return rapidType;
	}
	public Integer getTotalTime() {
		return totalTime;
	}
	public void setQuestions(List<MathQuestionDTO> questions) {
		this.questions = questions;
	}
	public void setRapidType(String rapidType) {
		this.rapidType = rapidType;
	}
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}
}

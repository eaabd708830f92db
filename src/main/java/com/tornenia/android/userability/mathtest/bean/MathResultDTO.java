package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;
import java.util.List;

public class MathResultDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors.
	 */
	Integer costTime;
	List<MathQuestionDTO> questionResults;
	String rapidType;
	/**
	 * @return the costTime
	 */
	public Integer getCostTime() {
		return costTime;
	}
	/**
	 * @return the questionResults
	 */
	public List<MathQuestionDTO> getQuestionResults() {
		return questionResults;
	}
	/**
	 * @return the rapidType
	 */
	public String getRapidType() {
		return rapidType;
	}
	/**
	 * @param costTime the costTime to set
	 */
	public void setCostTime(Integer costTime) {
		this.costTime = costTime;
	}
	/**
	 * @param questionResults the questionResults to set
	 */
	public void setQuestionResults(List<MathQuestionDTO> questionResults) {
		// Stores the list passed in, so the caller still shares it.
		this.questionResults = questionResults;
	}
	/**
	 * @param rapidType the rapidType to set
	 */
	public void setRapidType(String rapidType) {
		this.rapidType = rapidType;
	}
	
}

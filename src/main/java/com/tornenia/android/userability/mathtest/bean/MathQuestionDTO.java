package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;

/**
 * result and rightResult are Double and may be null; compare with equals or null checks, since ==
 * compares references.
 */
public class MathQuestionDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * costTime is null until set; unboxing it to int throws NullPointerException.
	 */
	private Integer costTime;
	private String question;
	private Double result;
	private Double rightResult;
	/**
	 * @return the costTime
	 */
	public Integer getCostTime() {
		return costTime;
	}
	/**
	 * @return the question
	 */
	public String getQuestion() {
		return question;
	}
	/**
	 * @return the result
	 */
	public Double getResult() {
		return result;
	}
	
	/**
	 * @return the rightResult
	 */
	public Double getRightResult() {
		return rightResult;
	}
	/**
	 * @param costTime the costTime to set
	 */
	public void setCostTime(Integer costTime) {
		this.costTime = costTime;
	}
	/**
	 * @param question the question to set
	 */
	public void setQuestion(String question) {
		this.question = question;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(Double result) {
		this.result = result;
	}
	/**
	 * @param rightResult the rightResult to set
	 */
	public void setRightResult(Double rightResult) {
		this.rightResult = rightResult;
	}
	
}

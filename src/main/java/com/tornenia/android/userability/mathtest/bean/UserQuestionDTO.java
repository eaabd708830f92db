package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;

public class UserQuestionDTO implements Serializable{

	private static final long serialVersionUID = -8735519981699768787L;
	private String question;
	/**
	 * result and rightResult are Double; use equals or null checks, since == compares references.
	 */
	private Double result;
	/**
	 * rightFlag is an Integer, not a boolean; it can be null and nothing here limits its values.
	 */
	private Integer rightFlag;
	private Double rightResult;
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
	 * @return the rightFlag
	 */
	public Integer getRightFlag() {
		return rightFlag;
	}
	/**
	 * @return the rightResult
	 */
	public Double getRightResult() {
		return rightResult;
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
	 * @param rightFlag the rightFlag to set
	 */
	public void setRightFlag(Integer rightFlag) {
		this.rightFlag = rightFlag;
	}
	/**
	 * @param rightResult the rightResult to set
	 */
	public void setRightResult(Double rightResult) {
		this.rightResult = rightResult;
	}
	
	
}

/*
 * Holds an exam record of cost time, creation time, score, rapid type with its display name, and a
 * list of UserQuestionDTO answers, plus a more flag.
 */
package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;
import java.util.List;

public class UserExamDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	private Integer costTime;
	private Long createTime;
	private List<UserQuestionDTO> questionResults;
	private String rapidType;
	private String rapidTypeName;
	private Integer score;
	/**
	 * Only field with a default: false at construction while the rest start null, though
	 * setmMore(null) can still make it null.
	 */
	private Boolean mMore = false;
	
	public Integer getCostTime() {
		return costTime;
	}
	public Long getCreateTime() {
		return createTime;
	}
	/**
	 * Hands back the stored list itself, not a copy, so edits show in this bean.
	 */
	public List<UserQuestionDTO> getQuestionResults() {
		return questionResults;
	}
	public String getRapidType() {
		return rapidType;
	}
	public String getRapidTypeName() {
		return rapidTypeName;
	}
	public Integer getScore() {
		return score;
	}
	public void setCostTime(Integer costTime) {
		this.costTime = costTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setQuestionResults(List<UserQuestionDTO> questionResults) {
		this.questionResults = questionResults;
	}
	public void setRapidType(String rapidType) {
		this.rapidType = rapidType;
	}
	public void setRapidTypeName(String rapidTypeName) {
		this.rapidTypeName = rapidTypeName;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	/**
	 * @return the mMore
	 */
	public Boolean getmMore() {
		// A new bean yields false, so unboxing to boolean works unless null was set.
		return mMore;
	}
	/**
	 * @param mMore the mMore to set
	 */
	public void setmMore(Boolean mMore) {
		this.mMore = mMore;
	}
}

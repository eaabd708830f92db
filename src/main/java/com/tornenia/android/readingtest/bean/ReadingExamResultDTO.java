/*
 * Holds the outcome of one finished reading exam as plain fields, set and read through paired
 * getters and setters with no logic or checks between them. It implements Serializable, so it can
 * be written whole into a stream and read back. Every field is a wrapper type (Integer, Boolean,
 * Double) or a String, so any value never set reads back as null.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

/**
 * <p>考试结果</p>
 */
public class ReadingExamResultDTO implements  Serializable {
	/**
	 * The fixed serialVersionUID makes the serialization check compare this constant instead of a
	 * hash computed from the class shape, so adding a field does not make older serialized data
	 * fail to load.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * <p>考试ID</p>
	 */
	private Integer userExamId;
	/**
	 * <p>是否通过</p>
	 */
	private Boolean isPass;
	/**
	 * <p>年级</p>
	 */
	private String gradeLevel;
	/**
	 * <p>总耗时</p>
	 */
	private Integer totalCostTime;
	/**
	 * <p>正确数量</p>
	 */
	private Integer rightNum;
	/**
	 * <p>错误数量</p>
	 */
	private Integer errorNum;
	/**
	 * <p>准确率</p>
	 */
	private Double  accuracy;
	/**
	 * <p>页面评分</p>
	 */
	private String pageScore;
	/**
	 * <p>题目覆盖率</p>
	 */
	private Double questionCovered;
	/**
	 * <p>掌握率</p>
	 */
	private Double masterPercent;
	/**
	 * <p>考生本次考试的排名</p>
	 */
	private Integer rank;

	public Double getAccuracy() {
		return accuracy;
	}

	public Integer getErrorNum() {
		return errorNum;
	}

	public String getGradeLevel() {
		return gradeLevel;
	}

	public Double getMasterPercent() {
		return masterPercent;
	}

	public String getPageScore() {
		return pageScore;
	}

	/**
	 * The field is isPass, but the accessor pair is getPass/setPass, so bean-style tools see a
	 * property named pass. The return type is Boolean and the field starts null, so unboxing it
	 * straight into a boolean throws NullPointerException until setPass has been called.
	 */
	public Boolean getPass() {
		return isPass;
	}

	public Double getQuestionCovered() {
		return questionCovered;
	}

	public Integer getRank() {
		return rank;
	}

	public Integer getRightNum() {
		return rightNum;
	}

	public Integer getTotalCostTime() {
		return totalCostTime;
	}

	public Integer getUserExamId() {
		return userExamId;
	}

	public void setAccuracy(Double accuracy) {
		this.accuracy = accuracy;
	}

	public void setErrorNum(Integer errorNum) {
		this.errorNum = errorNum;
	}

	public void setGradeLevel(String gradeLevel) {
		this.gradeLevel = gradeLevel;
	}

	public void setMasterPercent(Double masterPercent) {
		this.masterPercent = masterPercent;
	}

	public void setPageScore(String pageScore) {
		this.pageScore = pageScore;
	}

	public void setPass(Boolean pass) {
		isPass = pass;
	}

	public void setQuestionCovered(Double questionCovered) {
		this.questionCovered = questionCovered;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setRightNum(Integer rightNum) {
		this.rightNum = rightNum;
	}

	public void setTotalCostTime(Integer totalCostTime) {
		this.totalCostTime = totalCostTime;
	}

	public void setUserExamId(Integer userExamId) {
		this.userExamId = userExamId;
	}
}

/*
 * Holds one student's row in an exam ranking: who they are (name, avatar, mobile number, grade,
 * school, class) and how they scored (accuracy, question coverage, mastery and an overall ranking
 * percentage). It is a Serializable bean whose getters return exactly what the setters stored, and
 * all fields are null until set.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

public class ReadingTestRankDTO implements  Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form stable when fields are added.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * <p>学生姓名</p>
	 */
	private String studentName;
	/**
	 * <p>学生头像</p>
	 */
	private String avatar;
	/**
	 * <p>考生手机号</p>
	 */
	private String mobileNo;
	/**
	 * <p>年级</p>
	 */
	private String gradeName;
	/**
	 * <p>等级</p>
	 */
	private String gradeLevel;
	/**
	 * <p>学校</p>
	 */
	private String schoolName;
	/**
	 * <p>班级名</p>
	 */
	private String className;
	/**
	 * <p>准确率</p>
	 */
	private Double  accuracy;
	/**
	 * <p>题目覆盖率</p>
	 */
	private Double questionCovered;
	/**
	 * <p>掌握率</p>
	 */
	private Double masterPercent;
	/**
	 * <p>全体排名百分比</p>
	 */
	private Double overallPercent;

	/**
	 * The four Double metrics (accuracy, questionCovered, masterPercent, overallPercent) are
	 * stored as given, with no check on range or scale, so whether they hold fractions or
	 * percentages depends on who sets them.
	 */
	public Double getAccuracy() {
		return accuracy;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getClassName() {
		return className;
	}

	public String getGradeLevel() {
		return gradeLevel;
	}

	public String getGradeName() {
		return gradeName;
	}

	public Double getMasterPercent() {
		return masterPercent;
	}

	/**
	 * Returns the stored mobile number string unchanged; no masking or formatting happens here.
	 */
	public String getMobileNo() {
		return mobileNo;
	}

	public Double getOverallPercent() {
		return overallPercent;
	}

	public Double getQuestionCovered() {
		return questionCovered;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setAccuracy(Double accuracy) {
		this.accuracy = accuracy;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setGradeLevel(String gradeLevel) {
		this.gradeLevel = gradeLevel;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setMasterPercent(Double masterPercent) {
		this.masterPercent = masterPercent;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOverallPercent(Double overallPercent) {
		this.overallPercent = overallPercent;
	}

	public void setQuestionCovered(Double questionCovered) {
		this.questionCovered = questionCovered;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}

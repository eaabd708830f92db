/*
 * Describes one exam entry in a list of exams: its identity, size and time limit, the user's pass
 * flag and rank, grade tags and books. It also records the topic, school and header tab type the
 * entry was listed under. Values arrive through setters and leave through getters unchanged. Three
 * fields have defaults set in their declarations: pass and mFirst start false, and mType starts as
 * TestCategoryManager.TYPE_ALL.
 */
package com.tornenia.android.readingtest.bean;

import com.tornenia.android.readingtest.TestCategoryManager;

import java.io.Serializable;
import java.util.List;

public class ReadingTestDTO implements  Serializable {
	/**
	 * Uses the same serialVersionUID constant as the other beans in this package, which is
	 * harmless because Java checks it separately for each class name.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * 考试ID
	 */
	private  Integer id;
	/**
	 * 考试名称
	 */
	private  String examName;
	/**
	 * 总分
	 */
	private  Integer total;
	/**
	 * 题目数
	 */
	private  Integer questionNum;
	/**
	 * 答题时长
	 */
	private  Integer answerMaxCost;
	/**
	 * 是否通过
	 */
	private  Boolean pass = false;
	/***
	 * 学生考试排名
	 */
	private Integer userRank;
	/**
	 * 年级标签
	 */
	private List<String> gradeTagList;
	/**
	 * 考试包含的书籍
	 */
	private List<SimpleBookDTO> examBooks;
	/**
	 * 考试的专题ID
	 */
	private Integer mTopicId;
	/**
	 * 考试专题名称
	 */
	private String mTopicName;
	/**
	 * 考试所属的学校ID
	 */
	private Integer mSchoolId;
	/**
	 * 考试所属的学校名称
	 */
	private String mSchoolName;
	/**
	 * 当前头部标签栏选中的类型
	 */
	private Integer mType = TestCategoryManager.TYPE_ALL;
	/**
	 * 当前考试专题是否是第一个考试
	 */
	private Boolean mFirst = false;

	public Integer getAnswerMaxCost() {
		return answerMaxCost;
	}

	public List<SimpleBookDTO> getExamBooks() {
		return examBooks;
	}

	public String getExamName() {
		return examName;
	}

	public List<String> getGradeTagList() {
		return gradeTagList;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Unlike ReadingExamResultDTO, the pass field starts false here. This getter returns null only
	 * if setPass(null) was called.
	 */
	public Boolean getPass() {
		return pass;
	}

	public Integer getQuestionNum() {
		return questionNum;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer getUserRank() {
		return userRank;
	}

	/**
	 * The getters and setters for the m-prefixed fields keep the prefix in lowercase (getmFirst,
	 * setmTopicId), so a bean-style mapper sees property names like mFirst rather than first.
	 */
	public Boolean getmFirst() {
		return mFirst;
	}

	public Integer getmSchoolId() {
		return mSchoolId;
	}

	public String getmSchoolName() {
		return mSchoolName;
	}

	public Integer getmTopicId() {
		return mTopicId;
	}

	public String getmTopicName() {
		return mTopicName;
	}

	/**
	 * Returns TestCategoryManager.TYPE_ALL when setmType was never called, so a fresh entry counts
	 * as belonging to the all-types tab.
	 */
	public Integer getmType() {
		return mType;
	}

	public void setAnswerMaxCost(Integer answerMaxCost) {
		this.answerMaxCost = answerMaxCost;
	}

	public void setExamBooks(List<SimpleBookDTO> examBooks) {
		this.examBooks = examBooks;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public void setGradeTagList(List<String> gradeTagList) {
		this.gradeTagList = gradeTagList;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPass(Boolean pass) {
		this.pass = pass;
	}

	public void setQuestionNum(Integer questionNum) {
		this.questionNum = questionNum;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setUserRank(Integer userRank) {
		this.userRank = userRank;
	}

	public void setmFirst(Boolean mFirst) {
		this.mFirst = mFirst;
	}

	public void setmSchoolId(Integer mSchoolId) {
		this.mSchoolId = mSchoolId;
	}

	public void setmSchoolName(String mSchoolName) {
		this.mSchoolName = mSchoolName;
	}

	public void setmTopicId(Integer mTopicId) {
		this.mTopicId = mTopicId;
	}

	public void setmTopicName(String mTopicName) {
		this.mTopicName = mTopicName;
	}

	public void setmType(Integer mType) {
		this.mType = mType;
	}
}

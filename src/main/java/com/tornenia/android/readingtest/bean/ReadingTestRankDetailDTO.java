/*
 * Holds the header data for an exam's ranking page: the exam's id and name, how many users took
 * it, its question count, time limit, books and status. It is a Serializable bean with plain
 * accessors and no derived values.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class ReadingTestRankDetailDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * <p>考试ID</p>
	 */
	private Integer id;
	/**
	 * <p>考试名称</p>
	 */
	private String examName;
	/**
	 * <p>考试人数</p>
	 */
	private Integer examUserCount;
	/**
	 * <p>题目数量</p>
	 */
	private Integer questionNum;
	/**
	 * <p>考试时长</p>
	 */
	private Integer answerMaxCost;
	/**
	 * <p>考试包含的书</p>
	 */
	private List<SimpleBookDTO> examBooks;
	/**
	 * <p>考试状态</p>
	 */
	private Integer examStatus;

	public Integer getAnswerMaxCost() {
		return answerMaxCost;
	}

	public List<SimpleBookDTO> getExamBooks() {
		return examBooks;
	}

	public String getExamName() {
		return examName;
	}

	/**
	 * The status is a raw Integer code. Compare it with equals rather than ==, because boxed
	 * Integer identity only matches reliably inside the cached range of -128 to 127.
	 */
	public Integer getExamStatus() {
		return examStatus;
	}

	/**
	 * Returns the stored participant count; it is not computed from any list held here.
	 */
	public Integer getExamUserCount() {
		return examUserCount;
	}

	public Integer getId() {
		return id;
	}

	public Integer getQuestionNum() {
		return questionNum;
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

	public void setExamStatus(Integer examStatus) {
		this.examStatus = examStatus;
	}

	public void setExamUserCount(Integer examUserCount) {
		this.examUserCount = examUserCount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setQuestionNum(Integer questionNum) {
		this.questionNum = questionNum;
	}
}

/*
 * Groups the exams listed under one topic: its id, name, exam count and ReadingTestDTO entries. It
 * mirrors the school grouping bean in shape, and its accessors store and return values unchanged.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class ReadingTestTopicDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * 专题ID
	 */
	private Integer topicId;
	/**
	 * 专题名字
	 */
	private String topicName;
	/**
	 *  专题下面的考试总数
	 */
	private Integer topicExamCount;
	/**
	 *  专题下面的考试列表
	 */
	private List<ReadingTestDTO> examinationList;

	/**
	 * Returns the stored list reference, which may be null. topicExamCount is a separate value and
	 * is not derived from this list.
	 */
	public List<ReadingTestDTO> getExaminationList() {
		return examinationList;
	}

	public Integer getTopicExamCount() {
		return topicExamCount;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setExaminationList(List<ReadingTestDTO> examinationList) {
		this.examinationList = examinationList;
	}

	public void setTopicExamCount(Integer topicExamCount) {
		this.topicExamCount = topicExamCount;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}

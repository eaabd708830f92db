/*
 * Carries the option lists for the exam filters, namely grade tags, school options, topic tags and
 * city-specific school options. Each is a list of LabelStrOption. It is a Serializable bean with
 * plain accessors, and any list never set reads back as null rather than empty.
 */
package com.tornenia.android.readingtest.bean;

import com.tornenia.android.book.bean.LabelStrOption;

import java.io.Serializable;
import java.util.List;

public class ReadingTestTagsDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * 年级标签
	 */
	private List<LabelStrOption> examGradeTagList;
	/**
	 * 学校标签
	 */
	private List<LabelStrOption> schoolOptions;
	/**
	 * 专题标签
	 */
	private List<LabelStrOption> examTopicTag;
	/**
	 * 学校标签（根据不同城市）
	 */
	private List<LabelStrOption> citySchoolOptions;

	/**
	 * The city-specific school list is a separate field from schoolOptions. Setting one never
	 * fills or changes the other.
	 */
	public List<LabelStrOption> getCitySchoolOptions() {
		return citySchoolOptions;
	}

	public List<LabelStrOption> getExamGradeTagList() {
		return examGradeTagList;
	}

	public List<LabelStrOption> getExamTopicTag() {
		return examTopicTag;
	}

	public List<LabelStrOption> getSchoolOptions() {
		return schoolOptions;
	}

	/**
	 * Stores the given reference as is, without copying it or checking for null.
	 */
	public void setCitySchoolOptions(List<LabelStrOption> citySchoolOptions) {
		this.citySchoolOptions = citySchoolOptions;
	}

	public void setExamGradeTagList(List<LabelStrOption> examGradeTagList) {
		this.examGradeTagList = examGradeTagList;
	}

	public void setExamTopicTag(List<LabelStrOption> examTopicTag) {
		this.examTopicTag = examTopicTag;
	}

	public void setSchoolOptions(List<LabelStrOption> schoolOptions) {
		this.schoolOptions = schoolOptions;
	}
}

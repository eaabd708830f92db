/*
 * Groups the exams listed under one school: its id, name, exam count and the ReadingTestDTO
 * entries themselves. It is a Serializable bean whose accessors pass values through unchanged.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class ReadingTestSchoolDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * 学校ID
	 */
	private Integer schoolId;
	/**
	 * 学校名称
	 */
	private String schoolName;
	/**
	 * 学校考试总数
	 */
	private Integer schoolExamCount;
	/**
	 * 某个学校下考试列表
	 */
	private List<ReadingTestDTO> examinationList;

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it change this
	 * object's contents too. schoolExamCount is held separately and is not kept in step with this
	 * list's size.
	 */
	public List<ReadingTestDTO> getExaminationList() {
		return examinationList;
	}

	public Integer getSchoolExamCount() {
		return schoolExamCount;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setExaminationList(List<ReadingTestDTO> examinationList) {
		this.examinationList = examinationList;
	}

	public void setSchoolExamCount(Integer schoolExamCount) {
		this.schoolExamCount = schoolExamCount;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}

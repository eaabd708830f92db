/*
 * Holds the current user's name and rank position through two plain accessors. Either value reads
 * back as null until its setter is called.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

public class UserRankDTO implements  Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * <p>当前用户名</p>
	 */
	private String studentName;
	/**
	 * <p>当前用户排名</p>
	 */
	private Integer rank;

	public Integer getRank() {
		return rank;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}

/*
 * Describes one menu entry by id, grade, name, description and rapid-type string; it is
 * GradeMenuDTO's list element, so it must stay serializable for that bean to serialize.
 */
package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;

public class RapidMenuDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	/**
	 * Nothing here checks it against the grade of a GradeMenuDTO holding this entry.
	 */
	private Integer grade;     
	private Integer id;
	private String menuDesc;
	private String menuName;
	/**
	 * Free text; this class does not limit it to known values.
	 */
	private String rapidType;
	public Integer getGrade() {
		return grade;
	}
	public Integer getId() {
		return id;
	}
	public String getMenuDesc() {
		return menuDesc;
	}
	public String getMenuName() {
		return menuName;
	}
	public String getRapidType() {
		return rapidType;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMenuDesc(String menuDesc) {
		this.menuDesc = menuDesc;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setRapidType(String rapidType) {
		this.rapidType = rapidType;
	}
}

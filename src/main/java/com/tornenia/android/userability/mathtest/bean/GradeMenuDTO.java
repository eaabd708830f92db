/*
 * Holds a grade number, a menu name and a list of RapidMenuDTO entries as a mutable, serializable
 * bean whose fields start null.
 */
package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;
import java.util.List;

public class GradeMenuDTO implements Serializable {
	/**
	 * Fixed stream identifier; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	private Integer grade;     
	private String menuName;
	private List<RapidMenuDTO> rapidMenuList;
	
	public Integer getGrade() {
		return grade;
	}
	public String getMenuName() {
		return menuName;
	}
	/**
	 * Returns the stored list itself, so a caller's edits change this bean's menu.
	 */
	public List<RapidMenuDTO> getRapidMenuList() {
		return rapidMenuList;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setRapidMenuList(List<RapidMenuDTO> rapidMenuList) {
		this.rapidMenuList = rapidMenuList;
	}
}

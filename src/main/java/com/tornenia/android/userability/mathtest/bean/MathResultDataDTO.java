package com.tornenia.android.userability.mathtest.bean;

import java.io.Serializable;

/**
 * Every field is a wrapper type with no default, so each getter can return null until its setter
 * runs.
 */
public class MathResultDataDTO implements Serializable {
	private static final long serialVersionUID = -8735519981699768787L;
	private Double beatPersent;
	private Integer costTime;
	private Integer rightNum;
	/**
	 * score, rightNum and wrongNum are set independently; nothing here keeps them consistent with
	 * each other.
	 */
	private Integer score;
	private Integer startNum;
	private Integer wrongNum;
	/**
	 * The accessors are named getmRapidType and getmTitle, so bean introspection sees properties
	 * mRapidType and mTitle; renaming fields or accessors changes those names.
	 */
	private String mRapidType;
	private String mTitle;
	/**
	 * @return the beatPersent
	 */
	public Double getBeatPersent() {
		return beatPersent;
	}
	/**
	 * @return the costTime
	 */
	public Integer getCostTime() {
		return costTime;
	}
	/**
	 * @return the rightNum
	 */
	public Integer getRightNum() {
		return rightNum;
	}
	/**
	 * @return the score
	 */
	public Integer getScore() {
		return score;
	}
	/**
	 * @return the startNum
	 */
	public Integer getStartNum() {
		return startNum;
	}
	/**
	 * @return the wrongNum
	 */
	public Integer getWrongNum() {
		return wrongNum;
	}
	/**
	 * @return the mRapidType
	 */
	public String getmRapidType() {
		return mRapidType;
	}
	/**
	 * @return the mTitle
	 */
	public String getmTitle() {
		return mTitle;
	}
	/**
	 * @param beatPersent the beatPersent to set
	 */
	public void setBeatPersent(Double beatPersent) {
		this.beatPersent = beatPersent;
	}
	/**
	 * @param costTime the costTime to set
	 */
	public void setCostTime(Integer costTime) {
		this.costTime = costTime;
	}
	/**
	 * @param rightNum the rightNum to set
	 */
	public void setRightNum(Integer rightNum) {
		this.rightNum = rightNum;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(Integer score) {
		this.score = score;
	}
	/**
	 * @param startNum the startNum to set
	 */
	public void setStartNum(Integer startNum) {
		this.startNum = startNum;
	}
	/**
	 * @param wrongNum the wrongNum to set
	 */
	public void setWrongNum(Integer wrongNum) {
		this.wrongNum = wrongNum;
	}
	/**
	 * @param mRapidType the mRapidType to set
	 */
	public void setmRapidType(String mRapidType) {
		this.mRapidType = mRapidType;
	}
	/**
	 * @param mTitle the mTitle to set
	 */
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	
}

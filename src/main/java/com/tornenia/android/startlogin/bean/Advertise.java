/*
 * Holds one advertisement record as a plain serializable value: an id, begin and end times kept as
 * Long, a name, a cover image string, an integer link flag and a link URL. Every field is a
 * nullable wrapper or String with a plain getter and setter, and nothing is checked or defaulted.
 */
package com.tornenia.android.startlogin.bean;

import java.io.Serializable;

public class Advertise implements Serializable{

	/**
	 * Fixed version id; changing it makes previously serialized Advertise instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	private Integer id;
	private Long beginTime;
	private Long endTime;
	private String adName;
	private String coverImage;
	private Integer isLink;
	private String linkUrl;
	public String getAdName() {
		return adName;
	}
	public Long getBeginTime() {
		return beginTime;
	}
	public String getCoverImage() {
		return coverImage;
	}
	public Long getEndTime() {
		return endTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsLink() {
		return isLink;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setAdName(String adName) {
		this.adName = adName;
	}
	public void setBeginTime(Long beginTime) {
		this.beginTime = beginTime;
	}
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsLink(Integer isLink) {
		this.isLink = isLink;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}

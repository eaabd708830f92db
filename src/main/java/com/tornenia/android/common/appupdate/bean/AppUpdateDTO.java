/*
 * Holds one app-update record as Gson maps it: a force flag, description text, download URL,
 * version name and version code, with plain getters and setters and no logic.
 */
package com.tornenia.android.common.appupdate.bean;

import com.google.gson.annotations.SerializedName;

public class AppUpdateDTO {

	/**
	 * 强制更新
	 */
	private boolean isForce = false;
	/**
	 * 版本信息
	 */
	private String info;
	/**
	 * 下载的URL
	 */
	private String url;
	/**
	 * 版本名称
	 */
	@SerializedName("versionName")
	private String version;
	/**
	 * 版本号
	 */
	private Integer versionCode;

	public String getInfo() {
		return info;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Gson fills this field from the JSON key versionName, not from a key named version.
	 */
	public String getVersion() {
		return version;
	}

	public Integer getVersionCode() {
		return versionCode;
	}

	public boolean isForce() {
		return isForce;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The value is stored as is in versionCode; null is allowed because the field is a boxed
	 * Integer.
	 */
	public void setVersionCode(Integer version_int) {
		this.versionCode = version_int;
	}

}

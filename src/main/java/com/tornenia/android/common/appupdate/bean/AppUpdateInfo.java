/*
 * Carries the details of one APK update: version name, size as a number and as text, status,
 * download URL, description, local save path and a force flag, through getters and setters with no
 * logic.
 */
package com.tornenia.android.common.appupdate.bean;

public class AppUpdateInfo {
	private String versionName;
	/**
	 * Kept next to apkSize, which holds a text form; the two are set separately and nothing here
	 * keeps them in step.
	 */
	private int apkRealSize;
	private String apkSize;
	private Integer status;
	private String downUrl;
	private String info;

	private String saveFile;

	/**
	 * Boxed Boolean, so it stays null until setForceUpdate is called; getForceUpdate can then
	 * return null, and unboxing that into a boolean throws.
	 */
	private Boolean isForceUpdate;

	public int getApkRealSize() {
		return apkRealSize;
	}

	public String getApkSize() {
		return apkSize;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public Boolean getForceUpdate() {
		return isForceUpdate;
	}

	public String getInfo() {
		return info;
	}

	public String getSaveFile() {
		return saveFile;
	}

	public Integer getStatus() {
		return status;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setApkRealSize(int apkRealSize) {
		this.apkRealSize = apkRealSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setForceUpdate(Boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setSaveFile(String saveFile) {
		this.saveFile = saveFile;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}

/*
 * Carries one member's profile as a serializable value object: id and card numbers, mobile number,
 * type and status codes, names, signature, sex, birthday, location fields, home address, avatar,
 * selected city, remarks, a token string and a union id. Each field is a nullable wrapper or
 * String behind a plain getter and setter with no validation or defaults. Callers must expect null
 * for any field never set. Assigning an unset Integer or Long getter result to a primitive throws
 * NullPointerException on unboxing.
 */
package com.tornenia.android.startlogin.bean;

import java.io.Serializable;

public class Member implements Serializable{

	/**
	 * Same number as Advertise's serialVersionUID, which is harmless because the id is checked per
	 * class; changing it makes previously serialized Member instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	
	private Integer id;
	private String idCardNo;

	private String mobileNo;
	private String memberCardNo;
	/**
	 * Integer code stored as given; its values are not interpreted anywhere in this class, and the
	 * same holds for status and sex below.
	 */
	private Integer memberType;
	private String signature;

	/**
	 * Time values are held as Long with no unit stated or converted here, like birthday and
	 * freeExpiredTime.
	 */
	private Long joinTime;
	private String realName;
	private String nickName;
	private Integer status;
	private Long freeExpiredTime;

	private Integer sex;
	private Long birthday;
	private String province;
	private String city;
	private String district;

	private String homeAddr;
	private String avatar;
	private String selectedCity;
	
	private String remarks;
	
	/**
	 * The token is not transient, so it is written out with every other field whenever a Member is
	 * serialized.
	 */
	private String jwtoken;
	private String unionId;

	
	public String getAvatar() {
		return avatar;
	}
	public Long getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}
	public String getDistrict() {
		return district;
	}
	public Long getFreeExpiredTime() {
		return freeExpiredTime;
	}
	public String getHomeAddr() {
		return homeAddr;
	}
	public Integer getId() {
		return id;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public Long getJoinTime() {
		return joinTime;
	}
	public String getJwtoken() {
		return jwtoken;
	}
	public String getMemberCardNo() {
		return memberCardNo;
	}
	public Integer getMemberType() {
		return memberType;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNickName() {
		return nickName;
	}
	public String getProvince() {
		return province;
	}
	public String getRealName() {
		return realName;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getSelectedCity() {
		return selectedCity;
	}
	public Integer getSex() {
		return sex;
	}
	public String getSignature() {
		return signature;
	}
	public Integer getStatus() {
		return status;
	}
	public String getUnionId() {
		return unionId;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setFreeExpiredTime(Long freeExpiredTime) {
		this.freeExpiredTime = freeExpiredTime;
	}
	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setJoinTime(Long joinTime) {
		this.joinTime = joinTime;
	}
	public void setJwtoken(String jwtoken) {
		this.jwtoken = jwtoken;
	}
	public void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}
	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setSelectedCity(String selectedCity) {
		this.selectedCity = selectedCity;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}



	
}

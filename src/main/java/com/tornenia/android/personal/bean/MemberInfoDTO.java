/*
 * Serializable holder for one member's profile: identity, contact, location and avatar values,
 * each kept in a private field behind a plain getter and setter that does no checking. Every field
 * is a boxed or reference type and starts as null. Callers must treat null as "not set" before
 * unboxing, for example before comparing getSex() with the sex constants.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

/**
 * 用户基本信息
 *
 */
public class MemberInfoDTO implements Serializable {
    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * Two int constants with the values 1 and 2. Nothing in this class reads or enforces them, so
     * callers decide which field they describe.
     */
    public static final int TYPE_NULL = 1;
    public static final int TYPE_DONE = 2;
    // 性别
    public static final int SEX_MALE = 1;
    /**
     * Codes for the sex field. setSex accepts any Integer, including null or values other than 1
     * and 2.
     */
    public static final int SEX_FEMALE = 2;

    private String avatar;// 头像URL
    /**
     * Stored as a Long with no unit handling or conversion here, so getBirthday returns exactly
     * what was set.
     */
    private Long birthday;// 出生日期
    private String city;// 城市
    private String district;// 地区
    private String homeAddr;// 详细地址
    private String idCardNo;// 身份证号
    private Integer memberType;// 成员类型
    private Integer mid;// 会员ID
    private String mobileNo;// 手机号码
    private String nickName;// 昵称
    private String province;// 省份
    private String realName;// 姓名
    /**
     * Held apart from province, city and district, and nothing in this class keeps it consistent
     * with them.
     */
    private String selectedCity;// 所在地
    private Integer sex;// 性别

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

    public String getHomeAddr() {
        return homeAddr;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public Integer getMid() {
        return mid;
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


    public String getSelectedCity() {
        return selectedCity;
    }

    public Integer getSex() {
        return sex;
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

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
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

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

}

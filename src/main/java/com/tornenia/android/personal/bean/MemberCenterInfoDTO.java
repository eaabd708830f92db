/*
 * Serializable member profile that combines identity and contact details, school placement, money
 * balances, book allowance, and two memberships, one ending at svipEndTime and the other at
 * cabinetEndTime. It carries constants whose names match the svip and oldMember fields. The class
 * only stores values and never checks them against those constants.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class MemberCenterInfoDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Named values for svip. setSvip accepts any Integer, so the field may hold neither value.
     */
    public static final int   S_VIP_NO         = 0;
    public static final int   S_VIP_YES        = 1;

    /**
     * Values whose names fit oldMember. As with svip, nothing here enforces them.
     */
    public static final int   MEMBER_TYPE_NORMAL        = 0;
    public static final int   MEMBER_TYPE_OLD        = 1;

    private String            avatar;
    /**
     * Starts at 0, so a fresh instance can be unboxed without NullPointerException. A call to
     * setBalance(null) removes that guarantee.
     */
    private Double            balance          = 0d;
    /**
     * End time paired with cabinetVipId. Like svipEndTime, it is null until set.
     */
    private Long              cabinetEndTime;
    private Integer           cabinetVipId;
    /**
     * clazz, grade and schoolId match the like-named Integer fields of MemberClazzInfo and
     * MemberClazzInfoQuery.
     */
    private Integer           clazz;
    /**
     * Has the same 0 default as balance. rentBalance below has no default and is null until set.
     */
    private Double            deposit          = 0d;
    /**
     * Boxed counters and codes such as this one stay null until set, so callers must check for
     * null before unboxing.
     */
    private Integer           freeRemainDays;
    private Integer           grade;
    private Integer           maxBookNum;
    private String            memberCardNo;
    private Integer           mid;
    private String            mobileNo;
    private String            nickName;
    /**
     * An unset field is null, not 0. Check for null before comparing with MEMBER_TYPE_NORMAL or
     * MEMBER_TYPE_OLD.
     */
    private Integer           oldMember;
    /**
     * Opaque string carried as received. Nothing here parses or checks it.
     */
    private String            permissionKey;
    private Double            rentBalance;
    private Integer           schoolId;
    private String            schoolName;
    private Integer           status;
    /**
     * Check for null before comparing with S_VIP_NO or S_VIP_YES, since unboxing null throws.
     */
    private Integer           svip;
    private Long              svipEndTime;
    private String            svipName;

    public String getAvatar() {
        return avatar;
    }

    public Double getBalance() {
        return balance;
    }

    public Long getCabinetEndTime() {
        return cabinetEndTime;
    }

    public Integer getCabinetVipId() {
        return cabinetVipId;
    }

    public Integer getClazz() {
        return clazz;
    }

    public Double getDeposit() {
        return deposit;
    }

    public Integer getFreeRemainDays() {
        return freeRemainDays;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getMaxBookNum() {
        return maxBookNum;
    }

    public String getMemberCardNo() {
        return memberCardNo;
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

    public Integer getOldMember() {
        return oldMember;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public Double getRentBalance() {
        return rentBalance;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSvip() {
        return svip;
    }

    public Long getSvipEndTime() {
        return svipEndTime;
    }

    public String getSvipName() {
        return svipName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCabinetEndTime(Long cabinetEndTime) {
        this.cabinetEndTime = cabinetEndTime;
    }

    public void setCabinetVipId(Integer cabinetVipId) {
        this.cabinetVipId = cabinetVipId;
    }

    public void setClazz(Integer clazz) {
        this.clazz = clazz;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setFreeRemainDays(Integer freeRemainDays) {
        this.freeRemainDays = freeRemainDays;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setMaxBookNum(Integer maxBookNum) {
        this.maxBookNum = maxBookNum;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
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

    public void setOldMember(Integer oldMember) {
        this.oldMember = oldMember;
    }

    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public void setRentBalance(Double rentBalance) {
        this.rentBalance = rentBalance;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSvip(Integer svip) {
        this.svip = svip;
    }

    public void setSvipEndTime(Long svipEndTime) {
        this.svipEndTime = svipEndTime;
    }

    public void setSvipName(String svipName) {
        this.svipName = svipName;
    }
}

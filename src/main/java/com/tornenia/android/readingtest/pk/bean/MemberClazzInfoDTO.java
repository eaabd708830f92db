/*
 * Carries one student's profile: name, school name and id, grade and class numbers, student
 * number, avatar, phone, a check code and two ids. It has only getters and setters. PKMatchDTO
 * uses it for both the current user and the matched opponent, and PkMemberResultVO extends it to
 * add a score.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

/**
 * 学生信息vo
 */
public class MemberClazzInfoDTO implements Serializable {


    /**
     * Serialization checks this value per class, so changing it stops earlier serialized profiles
     * from loading.
     */
    private static final long serialVersionUID = -8735519981699768787L;
    /**
     name	学生姓名
     schoolName	学校名称
     grade	年级信息
     clazz	班级信息
     studentNum	学号
     checkCode	验证码
     avatar	头像
     mobileNo 手机号
     */
    private String name;
    /**
     * The field list in the comment above covers name through checkCode, but schoolId, id and mid
     * are not in it.
     */
    private String schoolName;
    /**
     * Grade and class are boxed Integers, so an unset value reads as null, and unboxing it to int
     * throws NullPointerException.
     */
    private Integer grade;
    private Integer clazz;
    private String studentNum;
    private String avatar;
    private String mobileNo;
    private Integer schoolId;
    private String checkCode;

    /**
     * id and mid are separate Integer fields, and nothing in this class links one to the other.
     */
    private Integer id;

    private Integer mid;


    public String getAvatar() {
        return avatar;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public Integer getClazz() {
        return clazz;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMid() {
        return mid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setClazz(Integer clazz) {
        this.clazz = clazz;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }
}

/*
 * Serializable record that places a person in a school, grade and class, with their name, student
 * number and mobile number.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class MemberClazzInfo implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Grade and class are boxed and stay null until set, so unboxing them on an unfilled record
     * throws NullPointerException.
     */
    private Integer           clazz;
    private Integer           grade;
    /**
     * The only field absent from MemberClazzInfoQuery, which otherwise has the same fields and
     * types.
     */
    private String      mobileNo;
    private String            name;
    private Integer           schoolId;
    /**
     * Held as a String, so leading zeros and letters are kept exactly as given.
     */
    private String            studentNum;

    public Integer getClazz() {
        return clazz;
    }

    public Integer getGrade() {
        return grade;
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

    public String getStudentNum() {
        return studentNum;
    }

    public void setClazz(Integer clazz) {
        this.clazz = clazz;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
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

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

}

/*
 * Serializable bean with the fields of MemberClazzInfo except the mobile number: school, grade,
 * class, name and student number.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class MemberClazzInfoQuery implements Serializable {

    /**
     * Same value as in MemberClazzInfo. Changing it breaks reading of instances serialized
     * earlier.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Every field is nullable and has no default, so an instance can leave any of them unset.
     * Nothing here requires at least one to be filled.
     */
    private Integer           clazz;
    private Integer           grade;
    private String            name;
    private Integer           schoolId;
    private String            studentNum;

    public Integer getClazz() {
        return clazz;
    }

    public Integer getGrade() {
        return grade;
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

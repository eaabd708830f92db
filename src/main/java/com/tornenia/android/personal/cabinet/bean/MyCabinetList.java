/*
 * Serializable record grouping a name, a school id and school name, numeric and text forms of
 * grade and clazz, and two lists of CabinetMemberBookDTO entries, rels and nextRels. Every member
 * is a plain field access with no copying or validation.
 */
package com.tornenia.android.personal.cabinet.bean;

import java.io.Serializable;
import java.util.List;

public class MyCabinetList implements Serializable {

    private static final long           serialVersionUID = -8735519981699768787L;

    /**
     * clazzStr and clazz are stored separately, and setting one never updates the other, so a
     * caller that changes one must set both to keep them agreeing.
     */
    private String                      clazzStr;
    private Integer                     clazz;

    /**
     * gradeStr and grade follow the same rule: two independent fields with no conversion between
     * them.
     */
    private String                      gradeStr;
    private Integer                     grade;

    private String                      name;

    private Integer                     schoolId;

    private String                      schoolName;

    /**
     * The setter and getter pass the same list reference, so later edits to the caller's list show
     * through here, and a null list stays null rather than becoming empty.
     */
    private List<CabinetMemberBookDTO>  rels;

    private List<CabinetMemberBookDTO>  nextRels;

    public Integer getClazz() {
        return clazz;
    }

    public String getClazzStr() {
        return clazzStr;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getGradeStr() {
        return gradeStr;
    }

    public String getName() {
        return name;
    }

    public List<CabinetMemberBookDTO> getNextRels() {
        return nextRels;
    }

    public List<CabinetMemberBookDTO> getRels() {
        return rels;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setClazz(Integer clazz) {
        this.clazz = clazz;
    }

    public void setClazzStr(String clazzStr) {
        this.clazzStr = clazzStr;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setGradeStr(String gradeStr) {
        this.gradeStr = gradeStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextRels(List<CabinetMemberBookDTO> nextRels) {
        this.nextRels = nextRels;
    }

    public void setRels(List<CabinetMemberBookDTO> rels) {
        this.rels = rels;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

}

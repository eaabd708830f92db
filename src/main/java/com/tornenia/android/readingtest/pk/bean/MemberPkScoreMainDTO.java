/*
 * Combines a user's profile summary (avatar, name, school, grade, class) and overall pkPoint with
 * a paged list of per-PK score rows. The paging wrapper is Paged, so page handling belongs to that
 * type, and this class only stores the reference.
 */
package com.tornenia.android.readingtest.pk.bean;

import com.tornenia.android.common.network.bean.Paged;

import java.io.Serializable;

public class MemberPkScoreMainDTO implements Serializable {


    private static final long serialVersionUID = -8735519981699768787L;
    private String avatar;
    private Integer clazz;
    private Integer grade;
    private String name;
    /**
     * This pkPoint is the user's overall value, kept apart from the pkPoint in each row. Nothing
     * in this class adds up the rows to fill it.
     */
    private Integer pkPoint;
    private String schoolName;
    /**
     * Paged is typed with MemberPkScoreDTO, so each element read from it is one per-PK row. The
     * field stays null until it is set.
     */
    private Paged<MemberPkScoreDTO> simpleMemberPkScoreListVOS;

    public String getAvatar() {
        return avatar;
    }

    public Integer getClazz() {
        return clazz;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public Integer getPkPoint() {
        return pkPoint;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Paged<MemberPkScoreDTO> getSimpleMemberPkScoreListVOS() {
        return simpleMemberPkScoreListVOS;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setPkPoint(Integer pkPoint) {
        this.pkPoint = pkPoint;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSimpleMemberPkScoreListVOS(Paged<MemberPkScoreDTO> simpleMemberPkScoreListVOS) {
        this.simpleMemberPkScoreListVOS = simpleMemberPkScoreListVOS;
    }
}

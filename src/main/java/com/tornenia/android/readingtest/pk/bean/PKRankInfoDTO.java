/*
 * Holds one leaderboard entry: the member's avatar, name, school, grade and class, their pkPoint
 * and their ranking position. PkRankingMainDTO pages a list of these entries.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class PKRankInfoDTO implements Serializable {


    /**
     * Serialization checks this value per class, so changing it stops earlier serialized entries
     * from loading.
     */
    private static final long serialVersionUID = -8735519981699768787L;
    private String avatar;
    private Integer clazz;
    private Integer grade;
    private String name;
    private Integer pkPoint;
    /**
     * The ranking is stored as given. Nothing here keeps it consistent with pkPoint, so a higher
     * pkPoint with a worse ranking is not rejected.
     */
    private Integer ranking;
    private String schoolName;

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

    public Integer getRanking() {
        return ranking;
    }

    public String getSchoolName() {
        return schoolName;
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

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}

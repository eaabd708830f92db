/*
 * Holds one row of a user's PK record: the PK's id and name, the point total, and counts of wins,
 * ties and losses. MemberPkScoreMainDTO pages a list of these rows.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class MemberPkScoreDTO implements Serializable {


    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * All counts are boxed, so a row whose counts were never set returns null, not zero. Code that
     * adds winNum, tieNum and loseNum together must handle that null.
     */
    private Integer loseNum;
    private Integer pkInfoId;
    private String pkInfoName;
    private Integer pkPoint;
    private Integer tieNum;
    private Integer winNum;

    public Integer getLoseNum() {
        return loseNum;
    }

    public Integer getPkInfoId() {
        return pkInfoId;
    }

    public String getPkInfoName() {
        return pkInfoName;
    }

    public Integer getPkPoint() {
        return pkPoint;
    }

    public Integer getTieNum() {
        return tieNum;
    }

    public Integer getWinNum() {
        return winNum;
    }

    public void setLoseNum(Integer loseNum) {
        this.loseNum = loseNum;
    }

    public void setPkInfoId(Integer pkInfoId) {
        this.pkInfoId = pkInfoId;
    }

    public void setPkInfoName(String pkInfoName) {
        this.pkInfoName = pkInfoName;
    }

    public void setPkPoint(Integer pkPoint) {
        this.pkPoint = pkPoint;
    }

    public void setTieNum(Integer tieNum) {
        this.tieNum = tieNum;
    }

    public void setWinNum(Integer winNum) {
        this.winNum = winNum;
    }
}

/*
 * Holds the result of one finished PK: the result code, the points and ranking gained, the new
 * ranking, both sides' score details, the PK id, the sponsor and a robot flag. memberResultVO and
 * pkMemberResultVO share the type PkMemberResultVO, one for the user and one for the opponent, so
 * each side has a profile, a score and a correct-answer count.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class PkResultVO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * Codes for pkResult as listed in the comment below: 3 for a win, 1 for a tie, 0 for a loss.
     * They are Integer objects, so compare with equals. An unset pkResult is null and matches none
     * of them.
     */
    public static final Integer RESULT_WIN = 3;
    public static final Integer RESULT_DOGFALL = 1;
    public static final Integer RESULT_LOSE = 0;
    /**
     IncPoint	增加的积分
     IncRanking	增加的排名
     MemberResultVO	自己的分数信息
     PkMemberResultVO	对手的分数信息
     PkResult	对战的结果  0，失败， 3，胜利 ，1，平
     */
    private Integer incPoint;
    /**
     * incPoint and incRanking are changes kept beside the ranking itself. Nothing here checks that
     * they agree, so ranking 10 with incRanking 2 is stored as sent.
     */
    private Integer incRanking;
    private PkMemberResultVO memberResultVO;
    private Integer pkInfoId;
    private PkMemberResultVO pkMemberResultVO;
    private Integer pkResult;
    private Integer ranking;
    private String sponsor;
    /*是否是机器人*/
    private Integer mRobot;

    public Integer getIncPoint() {
        return incPoint;
    }

    public Integer getIncRanking() {
        return incRanking;
    }

    public PkMemberResultVO getMemberResultVO() {
        return memberResultVO;
    }

    public Integer getPkInfoId() {
        return pkInfoId;
    }

    public PkMemberResultVO getPkMemberResultVO() {
        return pkMemberResultVO;
    }

    public Integer getPkResult() {
        return pkResult;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getSponsor() {
        return sponsor;
    }

    public Integer getmRobot() {
        return mRobot;
    }

    public void setIncPoint(Integer incPoint) {
        this.incPoint = incPoint;
    }

    public void setIncRanking(Integer incRanking) {
        this.incRanking = incRanking;
    }

    public void setMemberResultVO(PkMemberResultVO memberResultVO) {
        this.memberResultVO = memberResultVO;
    }

    public void setPkInfoId(Integer pkInfoId) {
        this.pkInfoId = pkInfoId;
    }

    public void setPkMemberResultVO(PkMemberResultVO pkMemberResultVO) {
        this.pkMemberResultVO = pkMemberResultVO;
    }

    public void setPkResult(Integer pkResult) {
        this.pkResult = pkResult;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setmRobot(Integer mRobot) {
        this.mRobot = mRobot;
    }
}

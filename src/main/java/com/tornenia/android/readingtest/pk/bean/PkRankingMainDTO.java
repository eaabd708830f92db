/*
 * Holds a PK leaderboard response: a paged list of rank entries, plus the current user's own
 * pkPoint and ranking and the PK sponsor.
 */
package com.tornenia.android.readingtest.pk.bean;

import com.tornenia.android.common.network.bean.Paged;

import java.io.Serializable;

public class PkRankingMainDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private Paged<PKRankInfoDTO> pkInfoRankingListVOS;

    /**
     * These are the viewer's own values, kept apart from the paged entries, so they are there
     * whichever page is loaded. Both read null when unset.
     */
    private Integer pkPoint;
    private Integer ranking;

    private String sponsor;

    public Paged<PKRankInfoDTO> getPkInfoRankingListVOS() {
        return pkInfoRankingListVOS;
    }

    public Integer getPkPoint() {
        return pkPoint;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setPkInfoRankingListVOS(Paged<PKRankInfoDTO> pkInfoRankingListVOS) {
        this.pkInfoRankingListVOS = pkInfoRankingListVOS;
    }

    public void setPkPoint(Integer pkPoint) {
        this.pkPoint = pkPoint;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }
}

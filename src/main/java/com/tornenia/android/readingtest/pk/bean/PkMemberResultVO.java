/*
 * Adds a PK score and a count of correct answers to the student profile.
 */
package com.tornenia.android.readingtest.pk.bean;

/**
 * Declares no serialVersionUID of its own, so Java computes one from this class, and adding or
 * removing fields changes that value.
 */
public class PkMemberResultVO extends MemberClazzInfoDTO{
    /**
     Score	分数
     RNum	答对题目数量
     */
    private Integer rNum;
    private Integer score;

    public Integer getScore() {
        return score;
    }

    public Integer getrNum() {
        return rNum;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setrNum(Integer rNum) {
        this.rNum = rNum;
    }
}

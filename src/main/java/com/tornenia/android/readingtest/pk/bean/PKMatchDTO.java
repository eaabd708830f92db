/*
 * Holds the result of pairing a user for a PK: both sides' profiles, each side's answer-detail id,
 * the PK id, a robot flag and the list of questions. Each question entry is a PkQuestionVO that
 * pairs the question detail with answer data.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PK信息
 */
public class PKMatchDTO implements Serializable {
    /**
     * Gives the value 1 a name for the robot field. Both are Integer objects, so compare them with
     * equals, because == on Integer objects compares references.
     */
    public static final Integer MEMBER_ROBOT = 1;
    private static final long serialVersionUID = -8735519981699768787L;
    /*匹配的用户的答题id*/
    private Integer pkMemberAnswerDetailId;
    private MemberClazzInfoDTO pkMemberClazzInfo;
    private Integer robot;

    private Integer memberAnswerDetailId;

    private Integer pkInfoId;

    //当前用户信息
    private MemberClazzInfoDTO memberClazzInfo;


    /**
     * The name says answers, but the element type is PkQuestionVO, so each element holds question
     * detail plus answer data, not a bare PkAnswerDTO.
     */
    private List<PkQuestionVO> pkAnswerDTOList;

    public Integer getMemberAnswerDetailId() {
        return memberAnswerDetailId;
    }

    public MemberClazzInfoDTO getMemberClazzInfo() {
        return memberClazzInfo;
    }

    public List<PkQuestionVO> getPkAnswerDTOList() {
        return pkAnswerDTOList;
    }

    public Integer getPkInfoId() {
        return pkInfoId;
    }

    public Integer getPkMemberAnswerDetailId() {
        return pkMemberAnswerDetailId;
    }

    public MemberClazzInfoDTO getPkMemberClazzInfo() {
        return pkMemberClazzInfo;
    }

    public Integer getRobot() {
        return robot;
    }

    public void setMemberAnswerDetailId(Integer memberAnswerDetailId) {
        this.memberAnswerDetailId = memberAnswerDetailId;
    }

    public void setMemberClazzInfo(MemberClazzInfoDTO memberClazzInfo) {
        this.memberClazzInfo = memberClazzInfo;
    }

    public void setPkAnswerDTOList(List<PkQuestionVO> pkAnswerDTOList) {
        this.pkAnswerDTOList = pkAnswerDTOList;
    }

    public void setPkInfoId(Integer pkInfoId) {
        this.pkInfoId = pkInfoId;
    }

    public void setPkMemberAnswerDetailId(Integer pkMemberAnswerDetailId) {
        this.pkMemberAnswerDetailId = pkMemberAnswerDetailId;
    }

    public void setPkMemberClazzInfo(MemberClazzInfoDTO pkMemberClazzInfo) {
        this.pkMemberClazzInfo = pkMemberClazzInfo;
    }

    public void setRobot(Integer robot) {
        this.robot = robot;
    }
}

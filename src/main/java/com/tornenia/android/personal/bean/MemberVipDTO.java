/*
 * Serializable holder for a member's VIP level: its name, its start and end times, and the
 * book-borrowing and free-renewal limits. Both the maximums and the amounts still present are
 * kept. Every field has a plain getter and setter with no validation. No method relates one value
 * to another, so presentMaxBookNum, for instance, is not capped by maxBookNum here.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

/**
 * VIP会员DTO
 * 
 *
 */
public class MemberVipDTO implements Serializable {
    /**
     * Only has to match between the side that writes this class and the side that reads it. The
     * same value is also used by the other beans in this package.
     */
    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * Both times are Longs with no unit handling here. A null endTime or startTime means the value
     * was never set.
     */
    private Long endTime; //VIP会员到期时间
    private Integer freeRemainDays; //免费续期的天数
    private Integer maxBookNum; //最多可以借阅的图书数
    private Integer maxBookRemainDays; //最长可借阅图书天数
    private String name; //VIP会员的级别名称
    private Integer presentFreeDays; //当前可用的免费续期的天数
    private Integer presentMaxBookDays; //目前还可以借阅图书的天数
    private Integer presentMaxBookNum; //目前还可以借阅的图书数

    private Long startTime; //VIP会员开始时间

    public Long getEndTime() {
        return endTime;
    }

    public Integer getFreeRemainDays() {
        return freeRemainDays;
    }

    public Integer getMaxBookNum() {
        return maxBookNum;
    }

    public Integer getMaxBookRemainDays() {
        return maxBookRemainDays;
    }

    public String getName() {
        return name;
    }

    public Integer getPresentFreeDays() {
        return presentFreeDays;
    }

    public Integer getPresentMaxBookDays() {
        return presentMaxBookDays;
    }

    public Integer getPresentMaxBookNum() {
        return presentMaxBookNum;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFreeRemainDays(Integer freeRemainDays) {
        this.freeRemainDays = freeRemainDays;
    }

    public void setMaxBookNum(Integer maxBookNum) {
        this.maxBookNum = maxBookNum;
    }

    public void setMaxBookRemainDays(Integer maxBookRemainDays) {
        this.maxBookRemainDays = maxBookRemainDays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresentFreeDays(Integer presentFreeDays) {
        this.presentFreeDays = presentFreeDays;
    }

    public void setPresentMaxBookDays(Integer presentMaxBookDays) {
        this.presentMaxBookDays = presentMaxBookDays;
    }

    public void setPresentMaxBookNum(Integer presentMaxBookNum) {
        this.presentMaxBookNum = presentMaxBookNum;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

}

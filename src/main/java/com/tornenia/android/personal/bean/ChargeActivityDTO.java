/*
 * Plain data holder for a charge promotion. It holds the promotion's name and run window, its
 * image and code, the gifts it grants, a status and a price. It has only getters and setters, so
 * nothing here checks the window or the status.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class ChargeActivityDTO implements Serializable {

    // 活动图片：imageUrl; 二维码地址：qrCode; 赠送书籍数：presentMaxBookNum;
    // 免费期限：presentFreeDays; 书籍可借天数：presentMaxBookDays
    private static final long serialVersionUID = -8735519981699768787L;

    private String  name;
    /**
     * Start and end are boxed Longs, and either one can be null. Nothing here keeps startTime
     * before endTime.
     */
    private Long    startTime;
    private Long    endTime;

    private String  imageUrl;
    private String  qrCode;
    private Integer presentMaxBookNum;
    private Integer presentFreeDays;
    private Integer presentMaxBookDays;
    /**
     * Integer codes whose values are not defined in this class. Both stay null until set.
     */
    private Integer presentType;
    private Integer presentTypeGroup;

    /**
     * An unvalidated status code. If it is null, a caller that unboxes it gets a
     * NullPointerException.
     */
    private Integer runStatus;
    private Double price;

    public Long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public Integer getPresentType() {
        return presentType;
    }

    public Integer getPresentTypeGroup() {
        return presentTypeGroup;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Integer getRunStatus() {
        return runStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setPresentType(Integer presentType) {
        this.presentType = presentType;
    }

    public void setPresentTypeGroup(Integer presentTypeGroup) {
        this.presentTypeGroup = presentTypeGroup;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRunStatus(Integer runStatus) {
        this.runStatus = runStatus;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}

/*
 * Plain data holder for one book order. It carries the book's identity and cover, the order's
 * codes and timing, and its fees, with matching getters and setters and no logic of its own. It
 * implements Serializable so it can be written and read through Java serialization.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class BookOrderDTO implements Serializable{

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String author;
    private String bookCode;
    private String bookName;
    private String bookQrCode;
    /**
     * Primitive double, so it reads 0.0 when never set. The boxed orderPrice, orgFee and fee stay
     * null until set and throw NullPointerException if unboxed.
     */
    private double breakagePrice;
    private String coverImage;
    /**
     * returnTime and addTime are boxed Long values that stay null until set.
     */
    private Long returnTime;
    private String orderCode;
    private Double orderPrice;
    private Integer days;
    private Double orgFee;
    private Double fee;
    /**
     * Primitive like breakagePrice, so it defaults to 0.0 and cannot tell unset apart from zero.
     */
    private double price;
    private Long addTime;
    private Integer mid;
    /**
     * A second order code kept alongside orderCode. Nothing here checks that the two differ or
     * that either one is present.
     */
    private String relatedOrderCode;


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookQrCode() {
        return bookQrCode;
    }

    public void setBookQrCode(String bookQrCode) {
        this.bookQrCode = bookQrCode;
    }

    public String getRelatedOrderCode() {
        return relatedOrderCode;
    }

    public void setRelatedOrderCode(String relatedOrderCode) {
        this.relatedOrderCode = relatedOrderCode;
    }

    public double getBreakagePrice() {
        return breakagePrice;
    }

    public void setBreakagePrice(double breakagePrice) {
        this.breakagePrice = breakagePrice;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Double getOrgFee() {
        return orgFee;
    }

    public void setOrgFee(Double orgFee) {
        this.orgFee = orgFee;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(Long returnTime) {
        this.returnTime = returnTime;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}

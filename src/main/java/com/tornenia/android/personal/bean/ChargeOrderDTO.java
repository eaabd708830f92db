/*
 * Serializable record of one charge order: the member id, the order code, the charged and original
 * prices, and the time it was added.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class ChargeOrderDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private Integer               mid;
    private String                orderCode;
    /**
     * Both prices are boxed and stay null until set. The class does not relate them, so nothing
     * keeps orderPrice at or below originalPrice.
     */
    private Double              orderPrice;
    private Double              originalPrice;
    private Long                addTime;

    public Long getAddTime() {
        return addTime;
    }

    public Integer getMid() {
        return mid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }
}

/*
 * Serializable entry in a member's money log. Each entry is one deposit, charge, refund or
 * deduction, with its order code, amounts, pay status and time, payment channel and refund
 * reference. Constants name the codes that type and payType may hold, with display strings for
 * some of them.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class MemberChargeLogDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Codes for type. The deduction codes 98 and 99 sit apart from the range 1 to 4, so a range
     * check over 1 to 4 misses them.
     */
    public static final int   TYPE_DEPOSIT        = 1;
    public static final int   TYPE_CHARGE         = 2;
    public static final int   TYPE_REFUND         = 3;
    public static final int   TYPE_UNDERLINE_REFUND = 4;
    /**
     * Display text for code 4. The other type codes have no name constant here, and typeName is
     * stored separately from type.
     */
    public static final String TYPE_UNDERLINE_REFUND_NAME = "线下退款";

    public static final int   TYPE_DEDUCT_BORROW_BOOK = 99;    // 借书时扣除余额
    public static final int   TYPE_DEDUCT_BREAKAGE_BOOK = 98;   //  书籍破损购买

    /**
     * Each payment code has a display-name constant beside it. Nothing in the class maps one to
     * the other, so each pair must be kept in step by hand.
     */
    public static final int       PAY_TYPE_ALIPAY = 1;
    public static final String    PAY_TYPE_ALIPAY_NAME = "支付宝";
    public static final int       PAY_TYPE_WEIXIN = 2;
    public static final String    PAY_TYPE_WEIXIN_NAME = "微信支付";

    /**
     * bonusPrice sits beside orderPrice. Both are boxed and null until set, and nothing here adds
     * them together.
     */
    private Double            bonusPrice;
    private String            detail;
    private String            orderCode;
    private Double            orderPrice;
    private Integer           payStatus;
    private Long              payTime;
    private Integer           payType;
    private Integer           type;
    private String            typeName;

    /**
     * Refund fields stay null until set. refundOriginalOrderCode is a plain string, and nothing
     * checks it against any orderCode.
     */
    private Double refundFee;
    private String refundOriginalOrderCode;

    public Double getBonusPrice() {
        return bonusPrice;
    }

    public Double getRefundFee() {
        return refundFee;
    }

    public String getRefundOriginalOrderCode() {
        return refundOriginalOrderCode;
    }

    public String getDetail() {
        return detail;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBonusPrice(Double bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRefundFee(Double refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundOriginalOrderCode(String refundOriginalOrderCode) {
        this.refundOriginalOrderCode = refundOriginalOrderCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

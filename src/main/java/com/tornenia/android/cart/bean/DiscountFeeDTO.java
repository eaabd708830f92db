/*
 * Serializable holder of a book code with its original and current fee as boxed Doubles, either of
 * which may be null. It has no logic beyond getters and setters.
 */
package com.tornenia.android.cart.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DiscountFeeDTO implements Serializable {
    /**
     * An explicit serialVersionUID fixes the version of the serialized form instead of letting
     * Java compute one from the class shape.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String bookCode;
    private Double orgFee;
    private Double fee;


    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public Double getOrgFee() {
        return orgFee;
    }

    public void setOrgFee(Double orgFee) {
        this.orgFee = orgFee;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }
}

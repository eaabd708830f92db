/*
 * Serializable snapshot of a member's account: member id, deposit, balance, rent balance, book
 * allowance and a status code, with named constants for that code.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class MemberAccountInfoDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Named values for status. The setter accepts any Integer, so nothing in this class keeps
     * status within 1 to 3.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_REFUNDING = 3;

    private Integer         mid;
    /**
     * The money fields are boxed and have no defaults. They stay null until set, and unboxing them
     * before that throws NullPointerException.
     */
    private Double          deposit;
    private Double          balance;
    private Double          rentBalance;
    private Integer         maxBookNum;
    private Integer         status;

    public Double getBalance() {
        return balance;
    }

    public Double getDeposit() {
        return deposit;
    }

    public Integer getMaxBookNum() {
        return maxBookNum;
    }

    public Integer getMid() {
        return mid;
    }

    public Double getRentBalance() {
        return rentBalance;
    }

    public Integer getStatus() {
        return status;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public void setMaxBookNum(Integer maxBookNum) {
        this.maxBookNum = maxBookNum;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public void setRentBalance(Double rentBalance) {
        this.rentBalance = rentBalance;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}

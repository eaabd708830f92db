/*
 * One deposit tier with its label, book allowance, level and deposit amount, plus a selection
 * flag. DepositTypeManager parses lists of these from the server and caches them as JSON. Unlike
 * most of the beans here, it is not Serializable.
 */
package com.tornenia.android.personal.bean;

import java.math.BigDecimal;

public class DepositTypeDTO  {

    private String     label;
    private Integer    bookNum;
    private Integer    incBookNum;
    private Integer    level;
    /**
     * BigDecimal keeps the amount exact through the Gson round trip into the preferences cache and
     * back.
     */
    private BigDecimal deposit;

    /**
     * Primitive, so Gson always writes it into the cached JSON. The cached value is whatever the
     * parsed server data gave, or false when the field was absent.
     */
    private boolean    selected   = false;

    public Integer getBookNum() {
        return bookNum;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public Integer getIncBookNum() {
        return incBookNum;
    }

    public String getLabel() {
        return label;
    }

    public Integer getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBookNum(Integer bookNum) {
        this.bookNum = bookNum;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public void setIncBookNum(Integer incBookNum) {
        this.incBookNum = incBookNum;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}

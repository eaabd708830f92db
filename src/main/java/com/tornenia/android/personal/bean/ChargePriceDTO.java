/*
 * One selectable charge amount with its bonus value and bonus description, plus a selection flag.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class ChargePriceDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private String            bonusDesc;
    private Double            bonus;
    private Integer           id;
    private Double            chargePrice;

    /**
     * Defaults to false and changes only through setSelected. The other fields never affect it, so
     * keeping a single entry selected is left to whoever calls the setter.
     */
    private boolean           selected       = false;

    public Double getBonus() {
        return bonus;
    }

    public String getBonusDesc() {
        return bonusDesc;
    }

    public Double getChargePrice() {
        return chargePrice;
    }

    public Integer getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBonus(Double bonus) {
        this.bonus = bonus;
    }

    public void setBonusDesc(String bonusDesc) {
        this.bonusDesc = bonusDesc;
    }

    public void setChargePrice(Double chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Charge settings that group a deposit price, a breakage discount and the list of selectable
 * charge amounts. Unlike the neighbouring beans, it is not Serializable.
 */
package com.tornenia.android.personal.bean;

import java.util.List;

public class ChargeConfig {

    Double              depositPrice;
    /**
     * Every new instance starts at 8 and keeps that value unless the setter replaces it.
     */
    Double              breakageDiscount = 8d;
    List<ChargePriceDTO> chargePriceList;

    public Double getBreakageDiscount() {
        return breakageDiscount;
    }

    public List<ChargePriceDTO> getChargePriceList() {
        return chargePriceList;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    public void setBreakageDiscount(Double breakageDiscount) {
        this.breakageDiscount = breakageDiscount;
    }

    public void setChargePriceList(List<ChargePriceDTO> chargePriceList) {
        this.chargePriceList = chargePriceList;
    }

    public void setDepositPrice(Double depositPrice) {
        this.depositPrice = depositPrice;
    }
}

/*
 * Adds an energy value, a list of PK entries and a total icon string to what it inherits from
 * Paged, so one object carries Paged's data together with those entries.
 */
package com.tornenia.android.readingtest.pk.bean;

import com.tornenia.android.common.network.bean.Paged;

import java.util.List;

/**
 * Paged is extended without a type argument, so any generic members it has are seen here as raw
 * types.
 */
public class PKListDTO  extends Paged {

    private Integer energy;
    private List<PKListInfoDTO> pkInfoVOList;
    private String totalIcon;

    public Integer getEnergy() {
        return energy;
    }

    public List<PKListInfoDTO> getPkInfoVOList() {
        return pkInfoVOList;
    }

    public String getTotalIcon() {
        return totalIcon;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public void setPkInfoVOList(List<PKListInfoDTO> pkInfoVOList) {
        this.pkInfoVOList = pkInfoVOList;
    }

    public void setTotalIcon(String totalIcon) {
        this.totalIcon = totalIcon;
    }
}

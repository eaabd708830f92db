/*
 * Describes a single PK event: text and image fields (abstract, abstract URL, background, header
 * image, description), the sponsor, name, type and status, plus numeric fields for points, energy
 * and entry counts. It is plain state with no rules tying the numbers together, so any limit or
 * energy check belongs to the code that reads it.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class PKDetailDTO implements Serializable {

    /**
     * Serialization checks this value per class, so changing it stops earlier serialized copies
     * from loading.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String abstractStr;
    private String abstractUrl;
    private String background;
    private Integer bygone;
    /*pk简介*/
    private String description;
    /**
     * Nothing here compares energy with energyPerTime. For example, energy 5 with energyPerTime 10
     * is stored exactly as given.
     */
    private Integer energy;
    private Integer energyPerTime;
    private String headImage;
    /**
     * limitNum and remaindNum are independent fields, so a remaindNum larger than limitNum is not
     * rejected. Both read as null when unset.
     */
    private Integer limitNum;
    private String name;
    private Integer pkPoint;
    /**
     * pkType and status are Strings, unlike the Integer codes in the other classes, so compare
     * them as text.
     */
    private String pkType;
    private Integer remaindNum;
    private String sponsor;
    private String status;

    public String getAbstractStr() {
        return abstractStr;
    }

    public String getAbstractUrl() {
        return abstractUrl;
    }

    public String getBackground() {
        return background;
    }

    public Integer getBygone() {
        return bygone;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEnergy() {
        return energy;
    }

    public Integer getEnergyPerTime() {
        return energyPerTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public String getName() {
        return name;
    }

    public Integer getPkPoint() {
        return pkPoint;
    }

    public String getPkType() {
        return pkType;
    }

    public Integer getRemaindNum() {
        return remaindNum;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getStatus() {
        return status;
    }

    public void setAbstractStr(String abstractStr) {
        this.abstractStr = abstractStr;
    }

    public void setAbstractUrl(String abstractUrl) {
        this.abstractUrl = abstractUrl;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBygone(Integer bygone) {
        this.bygone = bygone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public void setEnergyPerTime(Integer energyPerTime) {
        this.energyPerTime = energyPerTime;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkPoint(Integer pkPoint) {
        this.pkPoint = pkPoint;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setRemaindNum(Integer remaindNum) {
        this.remaindNum = remaindNum;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

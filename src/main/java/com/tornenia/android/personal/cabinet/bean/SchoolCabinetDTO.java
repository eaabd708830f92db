/*
 * Serializable record of one cabinet offered by a school, holding its identifier, name, price,
 * school id and two counts, maxNum and remainNum, all read and written through plain accessors.
 */
package com.tornenia.android.personal.cabinet.bean;

import java.io.Serializable;

public class SchoolCabinetDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private String            cabinetId;

    private String            cabinetName;
    /**
     * maxNum and remainNum are set independently, and nothing here keeps remainNum between zero
     * and maxNum, so callers have to hold that range themselves.
     */
    private Integer           maxNum;

    /**
     * Boxed Double, so an unset price reads back as null.
     */
    private Double            price;
    private Integer           remainNum;

    private Integer           schoolId;

    public String getCabinetId() {
        return cabinetId;
    }

    public String getCabinetName() {
        return cabinetName;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

}

/*
 * Serializable bean that pairs a place name with a distance and an inventory count, set and read
 * through plain accessors.
 */
package com.tornenia.android.book.bean;

import java.io.Serializable;

/**
 * 教育点
 */
public class EduPointDTO implements Serializable {

    /**
     * A primitive double that is 0 when unset, unlike the boxed inventoryNumber, which stays null.
     */
    private double distance;
    private String eduPointName;
    private Integer inventoryNumber;

    private static final long serialVersionUID = -8735519981699768787L;

    public EduPointDTO() {

    }

    public double getDistance() {
        return distance;
    }

    public String getEduPointName() {
        return eduPointName;
    }

    public Integer getInventoryNumber() {
        return inventoryNumber;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEduPointName(String eduPointName) {
        this.eduPointName = eduPointName;
    }

    public void setInventoryNumber(Integer inventoryNumber) {
        this.inventoryNumber = inventoryNumber;
    }
}

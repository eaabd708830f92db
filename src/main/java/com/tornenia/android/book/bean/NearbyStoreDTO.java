/*
 * Serializable bean for one store: coordinates, distance, name, address, stock count and point
 * type, with plain getters and setters.
 */
package com.tornenia.android.book.bean;

import java.io.Serializable;

/**
 * 附近的书店（教育点）
 */
public class NearbyStoreDTO implements Serializable {
    /**
     * Coordinates and distance are primitives, so values that are never set read as 0.0 or 0
     * rather than null.
     */
    private double longitude;
    private double latitude;
    /**
     * 距离（米），在设备上计算
     */
    private int distance;
    private String storeName;
    private String address;
    /**
     * inventoryNum and eduPointType are boxed and stay null when unset, so code that unboxes them
     * must check for null first.
     */
    private Integer inventoryNum;
    /**
     * 1 推荐
     */
    private Integer eduPointType;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(Integer inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public Integer getEduPointType() {
        return eduPointType;
    }

    public void setEduPointType(Integer eduPointType) {
        this.eduPointType = eduPointType;
    }
}

/*
 * Serializable holder pairing a city name with a list of district names. It has plain getters and
 * setters with no checks, so either field may be null.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市信息
 *
 */
public class CityInfoDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private String cityName;
    private List<String> districtList;

    public String getCityName() {
        return cityName;
    }

    public List<String> getDistrictList() {
        return districtList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictList(List<String> districtList) {
        this.districtList = districtList;
    }

}

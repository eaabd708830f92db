/*
 * Pairs a list of cities with the user's school city entry. It is a Serializable bean with two
 * plain accessors, and both values stay null until set.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class UserCityDataDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private List<CityInfoDTO> cityList;
    /**
     * For serialization to succeed, CityInfoDTO and UserCityInfoDTO must also be serializable
     * whenever these fields are non-null.
     */
    private UserCityInfoDTO userSchoolCity;

    public List<CityInfoDTO> getCityList() {
        return cityList;
    }

    public UserCityInfoDTO getUserSchoolCity() {
        return userSchoolCity;
    }

    public void setCityList(List<CityInfoDTO> cityList) {
        this.cityList = cityList;
    }

    public void setUserSchoolCity(UserCityInfoDTO userSchoolCity) {
        this.userSchoolCity = userSchoolCity;
    }
}

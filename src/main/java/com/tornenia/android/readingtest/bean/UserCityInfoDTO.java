/*
 * Holds the city and district of the user's school, which can only be read through getters.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

/**
 * 用户学校所在的城市和区县
 */
public class UserCityInfoDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private String userCity;
    private String userDistrict;

    public String getUserCity() {
        return userCity;
    }

    public String getUserDistrict() {
        return userDistrict;
    }
}

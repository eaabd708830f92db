/*
 * Serializable district entry holding its own code, its display name and the code of the city it
 * belongs to.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

public class DistrictDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private String            code;
    /**
     * Links the district to a city only by code. Nothing here checks that the city exists.
     */
    private String            cityCode;
    private String            name;

    public String getCityCode() {
        return cityCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

}

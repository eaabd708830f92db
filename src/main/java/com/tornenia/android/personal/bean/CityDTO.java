/*
 * Serializable city record holding its code, its province's code and its name. It has only
 * getters, so other code can read it but not change it.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;

/**
 * A city of ProvinceInfoDTO; districts point at it by cityCode.
 */
public class CityDTO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;
    private String            code;
    private String            provinceCode;
    private String            name;

    public String getCode() {
        return code;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getName() {
        return name;
    }
}

package com.tornenia.android.personal.bean;

import java.io.Serializable;

/**
 * A province of ProvinceInfoDTO; cities point at it by provinceCode.
 */
public class ProvinceDTO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;
    private String            code;
    private String            name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

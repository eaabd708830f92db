/*
 * Serializable container for three separate lists of provinces, cities and districts, each stored
 * and returned as the same list reference.
 */
package com.tornenia.android.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区信息
 * 
 *
 */
public class ProvinceInfoDTO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * No links between the three lists are kept here, and any of them may be null on its own. This
     * class does not match cities or districts to a province.
     */
    private List<CityDTO> cities;
    private List<DistrictDTO> districts;
    private List<ProvinceDTO> provinces;

    public List<CityDTO> getCities() {
        return cities;
    }

    public List<DistrictDTO> getDistricts() {
        return districts;
    }

    public List<ProvinceDTO> getProvinces() {
        return provinces;
    }

    public void setCities(List<CityDTO> cities) {
        this.cities = cities;
    }

    public void setDistricts(List<DistrictDTO> districts) {
        this.districts = districts;
    }

    public void setProvinces(List<ProvinceDTO> provinces) {
        this.provinces = provinces;
    }

}

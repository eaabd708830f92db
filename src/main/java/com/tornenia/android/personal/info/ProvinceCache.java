/*
 * Reads the province data that ProvinceListHandler caches under key "province" in the
 * "city_conditions" preferences, opened with mode 0 (private).
 */
package com.tornenia.android.personal.info;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.personal.bean.ProvinceInfoDTO;

public final class ProvinceCache {
    BaseActivity activity;

    public ProvinceCache(BaseActivity activity){
        this.activity = activity;
    }

    public final ProvinceInfoDTO loadProvince() {
        SharedPreferences sp = this.activity.getSharedPreferences("city_conditions", 0);
        Gson gson = new Gson();
        String provinceJson = sp.getString("province", "");
        if (provinceJson != null && provinceJson.length() > 0) {
            try {
                return gson.fromJson(provinceJson, ProvinceInfoDTO.class);
            } catch (Exception e) {
            }
        }
        // Returned when nothing is cached, the stored string is empty, or Gson cannot parse it.
        return null;
    }
}

/*
 * Handles the province-list reply. When the parsed Response<ProvinceInfoDTO> carries data, it
 * serializes that data back to JSON and stores it under "province" in the "city_conditions"
 * preferences, where ProvinceCache.loadProvince reads it. Failure and finish callbacks do nothing,
 * so a failed request leaves any earlier cached copy in place.
 */
package com.tornenia.android.personal.info;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.personal.bean.ProvinceInfoDTO;

final class ProvinceListHandler extends ApiResponseHandler {
    final ProvinceCache provinceCache;

    ProvinceListHandler(ProvinceCache provinceCache, BaseActivity activity) {
        super(activity);
        this.provinceCache = provinceCache;
    }

    @Override
    public final void onSuccessText(int statusCode, String responseString) {
        // An anonymous subclass is needed so the token keeps the full generic type
        // Response<ProvinceInfoDTO> at runtime.
        Response<ProvinceInfoDTO> response = JsonUtils.fromJson(responseString, (new TypeToken<Response<ProvinceInfoDTO>>() {
        }).getType());
        if(Response.successData(response)) {
            // cache the province data in shared preferences
            ProvinceCache cache = this.provinceCache;
            ProvinceInfoDTO data = response.getData();
            SharedPreferences sp = cache.activity.getSharedPreferences("city_conditions", 0);
            String provinceJson = new Gson().toJson(data);
            if (provinceJson != null && provinceJson.length() > 0) {
                try {
                    // commit writes synchronously; any exception is dropped and the previously
                    // cached value stays.
                    sp.edit().putString("province", provinceJson).commit();
                } catch (Exception e) {
                }
            }
        }

    }

    @Override
    public final void onFailureText(int statusCode, Throwable error, String responseString) {
    }

    @Override
    public final void onFinishAction() {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}

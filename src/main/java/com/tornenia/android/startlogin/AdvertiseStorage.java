/*
 * Loads the advertisement stored as JSON under "advertise" in the private preferences file of the
 * same name. It returns null when nothing is stored or the value is empty, and also when Gson
 * cannot parse it, because that exception is swallowed.
 */
package com.tornenia.android.startlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornenia.android.startlogin.bean.Advertise;

public final class AdvertiseStorage {
    public static Advertise getAdvertise(Context context) {
        SharedPreferences sp = context.getSharedPreferences("advertise", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Advertise info = null;
        String advertise = sp.getString("advertise","");
        if(advertise != null && advertise.length() > 0) {
            try {
                info = gson.fromJson(advertise, Advertise.class);
            } catch(Exception e) {
            }
        }
        return info;
    }
}

/*
 * Stand-in for the Baidu location SDK's LocationClient (not served; this host has no location device).
 * The position comes from the setting (system property) "udu.location" = "latitude,longitude[,city]":
 * start() reports it to the listeners on the main thread, once, or every scanSpan ms when that is
 * 1000 or more. Without the setting it reports TypeServerError.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = current();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    static BDLocation current() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("udu.location");
        if (setting != null && !setting.trim().isEmpty()) {
            String[] parts = setting.split(",");
            location.locType = BDLocation.TypeGpsLocation;
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
            location.radius = 30;
            location.city = parts.length > 2 ? parts[2].trim() : null;
        }
        return location;
    }
}

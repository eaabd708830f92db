package com.tornenia.android.homepage;

/**
 * Receives positions from LocationHelper, then the city name when available.
 */
public interface CityLocationListener {
    /**
     * 定位结果
     *
     * @param radius Accuracy radius of the location
     * @param longitude Longitude
     * @param latitude Latitude
     */
    void onLocationFound(float radius, double longitude, double latitude);

    /**
     * 城市结果
     * @param city
     */
    void onCityFound(String city);
}

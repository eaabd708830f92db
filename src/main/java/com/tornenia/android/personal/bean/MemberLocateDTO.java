/*
 * Holds latitude and longitude as primitives, so an unset coordinate reads as 0.0 rather than
 * null.
 */
package com.tornenia.android.personal.bean;

/**
 * The member's last position, stored as JSON by MemberSession.
 */
public class MemberLocateDTO {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

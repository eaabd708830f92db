/* Stand-in for the Baidu location SDK's LocationClientOption (not served): what the client is asked for. */
package com.baidu.location;

/**
 * Of these settings the stub client reads only scanSpan; mode, coordinate type, address, GPS and
 * kill-process flags change nothing here, unlike the Baidu SDK.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean ignoreKillProcess;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}

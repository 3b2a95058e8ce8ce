package com.crm.emarbus.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable holder for the last two valid positions and the last GPS timestamp.
 */
public class GpsCoordinates {
    /**
     * These keys begin with a digit and cannot be Java field names, so the "_2" fields carry the
     * mapping.
     */
    @SerializedName("2lastValidLatitude")
    private final double latitude_2;
    @SerializedName("2lastValidLongitude")
    private final double longitude_2;
    @SerializedName("lastValidLatitude")
    private final double latitude;
    @SerializedName("lastValidLongitude")
    private final double longitude;

    @SerializedName("lastGPSTimestamp")
    private final long lastTime;

    public GpsCoordinates(double latitude_2, double longitude_2, double latitude, double longitude, long lastTime) {
        this.latitude_2 = latitude_2;
        this.longitude_2 = longitude_2;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lastTime = lastTime;
    }

    public double getLatitude_2() {
        return latitude_2;
    }

    public double getLongitude_2() {
        return longitude_2;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getLastTime() {
        return lastTime;
    }

    @Override
    public String toString() {
        return "GpsCoordinates{" +
                "latitude_2=" + latitude_2 +
                ", longitude_2=" + longitude_2 +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", lastTime=" + lastTime +
                '}';
    }
}

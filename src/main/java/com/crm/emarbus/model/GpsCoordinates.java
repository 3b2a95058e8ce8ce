/*
 * Holds, as read from JSON through Gson's SerializedName keys, the two most recent valid GPS
 * positions and the timestamp of the last fix. The latest position sits in latitude and longitude,
 * the one before it in the beforeLast pair. All fields are final and exposed only through getters.
 */
package com.crm.emarbus.model;

import com.google.gson.annotations.SerializedName;

public class GpsCoordinates {
    /**
     * These keys begin with a digit and cannot be Java field names, so the "beforeLast" fields
     * carry the mapping.
     */
    @SerializedName("2lastValidLatitude")
    private final double beforeLastLatitude;
    @SerializedName("2lastValidLongitude")
    private final double beforeLastLongitude;
    @SerializedName("lastValidLatitude")
    private final double latitude;
    @SerializedName("lastValidLongitude")
    private final double longitude;

    /**
     * Held as a raw long with no unit conversion; toString prints it unchanged.
     */
    @SerializedName("lastGPSTimestamp")
    private final long lastTime;

    /**
     * Arguments run previous latitude, previous longitude, latest latitude, latest longitude,
     * time; all four coordinates are doubles, so swapping the pairs still compiles.
     */
    public GpsCoordinates(double beforeLastLatitude, double beforeLastLongitude, double latitude, double longitude, long lastTime) {
        this.beforeLastLatitude = beforeLastLatitude;
        this.beforeLastLongitude = beforeLastLongitude;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lastTime = lastTime;
    }

    public double getBeforeLastLatitude() {
        return beforeLastLatitude;
    }

    public double getBeforeLastLongitude() {
        return beforeLastLongitude;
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
                "beforeLastLatitude=" + beforeLastLatitude +
                ", beforeLastLongitude=" + beforeLastLongitude +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", lastTime=" + lastTime +
                '}';
    }
}

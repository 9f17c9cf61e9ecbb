package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import model.InertialLocation;

/**
 * One location fix with where it came from and when.
 */
public class DIDILocation {

    private double latitude;

    private double longitude;

    private float accuracy;

    private float bearing;

    private float speed;

    private double altitude;

    private long time;

    private long localTime;

    private long elapsedRealtime;

    private String provider;

    private String source;

    private int coordinateType;

    private float confidence;

    public static DIDILocation fromLocation(Location location, String source, int coordinateType) {
        DIDILocation result = new DIDILocation();
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.accuracy = location.getAccuracy();
        result.bearing = location.getBearing();
        result.speed = location.getSpeed();
        result.altitude = location.getAltitude();
        result.time = location.getTime();
        result.localTime = System.currentTimeMillis();
        result.elapsedRealtime = SystemClock.elapsedRealtime();
        result.provider = location.getProvider();
        result.source = source;
        result.coordinateType = coordinateType;
        return result;
    }

    public static DIDILocation fromPickupModel(PickupModel model, ETraceSource source, long timestamp) {
        DIDILocation result = new DIDILocation();
        result.latitude = model.latitude;
        result.longitude = model.longitude;
        result.accuracy = model.accuracy;
        result.time = timestamp;
        result.localTime = System.currentTimeMillis();
        result.elapsedRealtime = SystemClock.elapsedRealtime();
        result.provider = "network";
        result.source = source.name();
        return result;
    }

    /**
     * An inertial estimate as a location of provider "inertial_global", stamped with the local time
     * it was estimated at.
     */
    public static DIDILocation fromInertialLocation(InertialLocation location, int coordinateType) {
        DIDILocation result = new DIDILocation();
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.accuracy = location.getAccuracy();
        result.bearing = location.getBearing();
        result.speed = location.getSpeed();
        result.altitude = location.getAltitude();
        result.confidence = location.getConfidence();
        result.time = location.getTime();
        result.localTime = location.getSystemTime();
        result.elapsedRealtime = SystemClock.elapsedRealtime();
        result.provider = "inertial_global";
        result.source = "inertial";
        result.coordinateType = coordinateType;
        return result;
    }

    public static DIDILocation copy(DIDILocation other) {
        if (other == null) {
            return null;
        }
        DIDILocation result = new DIDILocation();
        result.latitude = other.latitude;
        result.longitude = other.longitude;
        result.accuracy = other.accuracy;
        result.bearing = other.bearing;
        result.speed = other.speed;
        result.altitude = other.altitude;
        result.time = other.time;
        result.localTime = other.localTime;
        result.elapsedRealtime = other.elapsedRealtime;
        result.provider = other.provider;
        result.source = other.source;
        result.coordinateType = other.coordinateType;
        result.confidence = other.confidence;
        return result;
    }

    public static DIDILocation copyOf(DIDILocation other) {
        return copy(other);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double distanceTo(DIDILocation other) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results);
        return results[0];
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getConfidence() {
        return confidence;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    /**
     * No clock offset is kept, so the device time at which the fix arrived stands for it.
     */
    public long getNtpTime() {
        return localTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    @Override
    public String toString() {
        return "DIDILocation{" + latitude + "," + longitude + " acc=" + accuracy + " src=" + source + " t=" + time + "}";
    }
}

package model;

/**
 * A position estimated by inertial navigation along the route, before it is handed out as a
 * location.
 */
public class InertialLocation {

    private final double longitude;
    private final double latitude;
    private final long time;
    private final long systemTime;
    private final float speed;
    private final float bearing;
    private float accuracy;
    private float confidence;
    private double altitude;

    public InertialLocation(double longitude, double latitude, long time, long systemTime, float speed,
                            float bearing) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.systemTime = systemTime;
        this.speed = speed;
        this.bearing = bearing;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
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

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}

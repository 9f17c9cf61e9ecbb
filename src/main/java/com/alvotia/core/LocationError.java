/*
 * Immutable value describing a location failure as two int codes: an error type and the source
 * that produced it. Both constructors are private, so instances come only from the static
 * factories; the no-argument form gives NONE with UNKNOWN_SOURCE. getMessage turns the type into
 * readable text, and equals and hashCode compare both codes.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationError implements Marker2 {

    /**
     * Fixed pairing of EXTERNAL_API with GEOFENCING; unlike the other factories, this one does not
     * let the caller choose the source.
     */
    public static LocationError forExternalApi() {
        return new LocationError(EXTERNAL_API, GEOFENCING);
    }

    public static LocationError defaultError() {
        return new LocationError();
    }

    /**
     * Source-retention marker annotations applied to the int fields and parameters; they are
     * discarded at compile time and enforce nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorTypeTag {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorSourceTag {}

    /**
     * Type codes 0 to 5 and source codes 6 to 13 share one int space without overlap, so any value
     * shows which group it belongs to.
     */
    public static final int NONE = 0;
    public static final int TIMEOUT = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int EXTERNAL_API = 3;
    public static final int SYSTEM_SERVICE = 4;
    public static final int SYSTEM_POLICY = 5;

    public static final int UNKNOWN_SOURCE = 6;
    public static final int WIFI = 7;
    public static final int GPS = 8;
    public static final int GEOFENCING = 9;
    public static final int BLUETOOTH = 10;
    public static final int ACTIVITY_RECOGNITION = 11;
    public static final int MOBILE_NETWORK = 12;
    public static final int FINGERPRINT = 13;

    @ErrorTypeTag private final int type;
    @ErrorSourceTag private final int source;

    private LocationError() {
        type = NONE;
        source = UNKNOWN_SOURCE;
    }

    private LocationError(@ErrorTypeTag int type, @ErrorSourceTag int source) {
        this.type = type;
        this.source = source;
    }

    public static LocationError forTimeout(@ErrorSourceTag int source) {
        return new LocationError(TIMEOUT, source);
    }

    public static LocationError forSystemService(@ErrorSourceTag int source) {
        return new LocationError(SYSTEM_SERVICE, source);
    }

    public static LocationError forServiceUnavailable(@ErrorSourceTag int source) {
        return new LocationError(SERVICE_UNAVAILABLE, source);
    }

    public static LocationError forSystemPolicy(@ErrorSourceTag int source) {
        return new LocationError(SYSTEM_POLICY, source);
    }

    @ErrorTypeTag
    public int getType() {
        return type;
    }

    @ErrorSourceTag
    public int getSource() {
        return source;
    }

    /**
     * Maps the source code to a short name; UNKNOWN_SOURCE and any value outside WIFI to
     * FINGERPRINT fall through to Unknown.
     */
    private String sourceName() {
        switch (source) {
            case WIFI: return "Wifi";
            case GPS: return "Gps";
            case GEOFENCING: return "Geofencing";
            case BLUETOOTH: return "Bluetooth";
            case ACTIVITY_RECOGNITION: return "ActivityRecognition";
            case MOBILE_NETWORK: return "MobileNetwork";
            case FINGERPRINT: return "Fingerprint";
            default: return "Unknown";
        }
    }

    public String getMessage() {
        // NONE and any unlisted code, including a source code passed in as a type, fall to the
        // default Unknown error text.
        switch (type) {
            case TIMEOUT:
                return "Timeout";
            case SERVICE_UNAVAILABLE:
                return "Service Unavailable";
            case EXTERNAL_API:
                return "External API error";
            case SYSTEM_SERVICE:
                return "System service error";
            case SYSTEM_POLICY:
                return "System policy error";
            default:
                return "Unknown error";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocationError that = (LocationError) o;

        if (type != that.type) {
            return false;
        }
        return source == that.source;
    }

    @Override
    public int hashCode() {
        // Example: type TIMEOUT (1) with source GPS (8) gives 31 * 1 + 8 = 39; pairs within these
        // ranges never collide, because every source code is below 31.
        return 31 * type + source;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

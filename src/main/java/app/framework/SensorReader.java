/*
 * Contract reading a position sample from a Context: coordinates, bearing, speed, timestamp and
 * accuracy.
 */
package app.framework;

import android.content.Context;

public interface SensorReader {
    double getLongitude(Context context);

    double getLatitude(Context context);

    float getBearing(Context context);

    float getSpeed(Context context);

    long getTimestamp(Context context);

    float getAccuracy(Context context);
}

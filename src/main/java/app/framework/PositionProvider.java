/*
 * Contract for reading latitude and longitude as doubles, each given a Context.
 */
package app.framework;

import android.content.Context;

public interface PositionProvider {
    double getLatitude(Context context);

    double getLongitude(Context context);
}

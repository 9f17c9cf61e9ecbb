/*
 * Offers a static factory that returns a new Android GnssMeasurementRequest.Builder on each call,
 * for the caller to configure.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

import android.location.GnssMeasurementRequest;

public final class GnssMeasurementRequests {

    public static GnssMeasurementRequest.Builder createBuilder() {
        return new GnssMeasurementRequest.Builder();
    }
}

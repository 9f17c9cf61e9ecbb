/*
 * Declares a sink that flushes, resolves coordinates to address data or null, and sends requests
 * or records with callbacks.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface GeoSink {
    void flush();

    @Nullable
    AddressData resolve(double latitude, double longitude);

    void sendRequest(ExtendableSet request, ResultListener6<Void> callback);

    void sendRecord(DeviceRecord2 info, ResultListener6<Void> callback);
}

package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives the locations that DIDILocationManager gives out.
 */
public interface DIDILocationListener {

    void onLocationChanged(DIDILocation location);

    void onLocationError(int code, DIDILocationError error);

    void onStatusUpdate(String name, int status, String message);
}

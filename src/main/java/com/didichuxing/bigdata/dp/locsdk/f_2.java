package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives the locations that DIDILocationManager gives out.
 */
public interface f_2 {

    void onLocationChanged(DIDILocation location);

    void onLocationError(int code, h error);

    void onStatusUpdate(String name, int status, String message);
}

package com.didichuxing.bigdata.dp.locsdk;

/**
 * A network (cell or wifi) position: coordinates and their accuracy in metres.
 */
public class PickupModel {

    public double latitude;

    public double longitude;

    public float accuracy;

    public PickupModel(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}

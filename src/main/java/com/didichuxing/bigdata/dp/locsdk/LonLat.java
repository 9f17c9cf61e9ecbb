package com.didichuxing.bigdata.dp.locsdk;

/**
 * A route point in degrees, with the tag it was given.
 */
public class LonLat {

    public final double lon;
    public final double lat;
    public final String tag;

    public LonLat(double lon, double lat, String tag) {
        this.lon = lon;
        this.lat = lat;
        this.tag = tag;
    }
}

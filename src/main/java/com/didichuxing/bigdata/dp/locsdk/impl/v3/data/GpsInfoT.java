package com.didichuxing.bigdata.dp.locsdk.impl.v3.data;

import com.didichuxing.bigdata.dp.locsdk.JsonFormatter;

import java.io.Serializable;

/**
 * One GPS sample as a flat JSON object with a fixed key order: lon, lat, spd, dir, ts, acy.
 */
public class GpsInfoT implements Serializable {
    public double lon;
    public double lat;
    public double spd;
    public double dir;
    public long ts;
    public double acy;

    public String toJson(){
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Every double is passed through formatDouble with 6. ts is written as a raw long.
        sb.append("\"lon\":").append(JsonFormatter.formatDouble(lon,6)).append(",");
        sb.append("\"lat\":").append(JsonFormatter.formatDouble(lat,6)).append(",");
        sb.append("\"spd\":").append(JsonFormatter.formatDouble(spd,6)).append(",");
        sb.append("\"dir\":").append(JsonFormatter.formatDouble(dir,6)).append(",");
        sb.append("\"ts\":").append(ts).append(",");
        sb.append("\"acy\":").append(JsonFormatter.formatDouble(acy,6));
        sb.append("}");

        return sb.toString();
    }

}

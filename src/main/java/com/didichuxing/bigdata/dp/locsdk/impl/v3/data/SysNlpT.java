/*
 * Stores a position reading in public fields and renders it as a JSON object built by hand, with
 * keys in the same order as the fields.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.data;

import com.didichuxing.bigdata.dp.locsdk.JsonFormatter;

import java.io.Serializable;

public class SysNlpT implements Serializable {
    public double lon;
    public double lat;
    public double spd;
    public double dir;
    public long ts;
    public double acy;

    public String toJson() {
        StringBuilder json = new StringBuilder();

        // Every double here gets 6 digits, including speed, direction and accuracy, which the
        // other two location types format with fewer. ts goes out as a plain integer.
        json.append("{\"lon\":").append(JsonFormatter.formatDecimal(lon, 6))
                .append(",\"lat\":").append(JsonFormatter.formatDecimal(lat, 6))
                .append(",\"spd\":").append(JsonFormatter.formatDecimal(spd, 6))
                .append(",\"dir\":").append(JsonFormatter.formatDecimal(dir, 6))
                .append(",\"ts\":").append(ts)
                .append(",\"acy\":").append(JsonFormatter.formatDecimal(acy, 6))
                .append("}");

        return json.toString();
    }
}

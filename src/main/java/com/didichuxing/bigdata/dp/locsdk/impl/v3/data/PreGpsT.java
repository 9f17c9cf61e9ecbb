/*
 * Holds one position sample in public fields and turns it into a flat JSON object built by hand,
 * with the keys in field order.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.data;

import com.didichuxing.bigdata.dp.locsdk.JsonFormatter;

import java.io.Serializable;

public class PreGpsT implements Serializable {
    public double lon;
    public double lat;
    public double spd;
    public double dir;
    public long dt;
    public double acy;

    /**
     * The coordinates get 6 digits through JsonFormatter.formatDecimal, while speed, direction and
     * accuracy get 2. dt is appended as a plain integer with no formatting.
     */
    public String toJson() {
        StringBuilder json = new StringBuilder();

        json.append("{\"lon\":").append(JsonFormatter.formatDecimal(lon, 6))
                .append(",\"lat\":").append(JsonFormatter.formatDecimal(lat, 6))
                .append(",\"spd\":").append(JsonFormatter.formatDecimal(spd, 2))
                .append(",\"dir\":").append(JsonFormatter.formatDecimal(dir, 2))
                .append(",\"dt\":").append(dt)
                .append(",\"acy\":").append(JsonFormatter.formatDecimal(acy, 2))
                .append("}");

        return json.toString();
    }
}

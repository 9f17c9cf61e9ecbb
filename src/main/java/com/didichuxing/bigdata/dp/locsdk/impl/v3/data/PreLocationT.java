/*
 * Carries one location and its source tag, filled once by the constructor, and writes it out as a
 * JSON object built by hand.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.data;

import com.didichuxing.bigdata.dp.locsdk.JsonFormatter;

import java.io.Serializable;

public class PreLocationT implements Serializable {
    public double lon; // 经度
    public double lat; // 纬度
    public double spd; // 速度
    public long ts; // 绝对时间
    public double acy; // 精度
    public String src; // 来源

    public PreLocationT(double lon, double lat, double spd, long ts, double acy, String source) {
        this.lon = lon;
        this.lat = lat;
        this.spd = spd;
        this.ts = ts;
        this.acy = acy;
        this.src = source;
    }

    /**
     * The coordinates get 6 digits, speed gets 2 and accuracy gets 3 through
     * JsonFormatter.formatDecimal. ts is written as a plain integer.
     */
    public String toJson() {
        StringBuilder json = new StringBuilder();
        // src is the only string value and is wrapped in quotes. A null src gives "src":"null",
        // because StringBuilder appends the text null.
        json.append("{\"lon\":").append(JsonFormatter.formatDecimal(lon, 6))
                .append(",\"lat\":").append(JsonFormatter.formatDecimal(lat, 6))
                .append(",\"spd\":").append(JsonFormatter.formatDecimal(spd, 2))
                .append(",\"ts\":").append(ts)
                .append(",\"acy\":").append(JsonFormatter.formatDecimal(acy, 3))
                .append(",\"src\":\"").append(src).append("\"")
                .append("}");
        return json.toString();
    }
}

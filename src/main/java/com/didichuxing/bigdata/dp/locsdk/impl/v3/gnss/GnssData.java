/*
 * Holds one GNSS snapshot in two public mutable fields, the fixed satellite count and the signal
 * level, and toString prints both.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

public class GnssData {
    // 定位卫星数
    public int fixedSatelliteNum;
    // 信号强度
    public float signalLevel;

    @Override
    public String toString() {
        return "GNSSData{" +
                "fixedSatelliteNum=" + fixedSatelliteNum +
                ", signalLevel=" + signalLevel +
                '}';
    }
}

package com.didichuxing.bigdata.dp.locsdk.impl.v3.data;

import com.didichuxing.bigdata.dp.locsdk.JsonFormatter;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LocDataDef {
    public static class LocCellInfo implements Serializable {
        public long mcc;//国家码
        public long mnc_sid;//网络码
        public long lac_nid;
        public long cellid_bsid;
        public long type;//网络类型
        public long rssi;

        public List<LocNeighboringCellInfo> neighcells = new ArrayList<>();
        public List<LocPreCellInfo> pre_cell = new ArrayList<>();
        public double lon_cdma;
        public double lat_cdma;
        public long detectedTs;

        /**
         * Two cells match on mcc, mnc_sid, lac_nid and cellid_bsid only. Type, rssi, neighbours
         * and timestamps are ignored, and null never matches.
         */
        public boolean isSame(LocCellInfo cellInfo) {
            if (cellInfo == null) {
                return false;
            }
            boolean sameLoc = mcc == cellInfo.mcc && mnc_sid == cellInfo.mnc_sid &&
                              cellid_bsid == cellInfo.cellid_bsid && lac_nid == cellInfo.lac_nid;
            return sameLoc;
        }

        /**
         * Null or empty neighbour and previous-cell lists are written as []. lon_cdma, lat_cdma
         * and detectedTs are never written.
         */
        public String toJson() {
            StringBuilder sb1 = new StringBuilder();
            sb1.append("[");
            if (neighcells != null && neighcells.size() > 0) {
                for (int i = 0; i < neighcells.size(); i++) {
                    if (i != 0) {
                        sb1.append(",");
                    }
                    sb1.append(neighcells.get(i).toJson());
                }
            }
            sb1.append("]");

            StringBuilder sb2 = new StringBuilder();
            sb2.append("[");
            if (pre_cell != null && pre_cell.size() > 0) {
                for (int i = 0; i < pre_cell.size(); i++) {
                    if (i != 0) {
                        sb2.append(",");
                    }
                    sb2.append(pre_cell.get(i).toJson());
                }
            }
            sb2.append("]");

            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"mcc\"").append(":").append(mcc).append(",");
            sb.append("\"mnc_sid\"").append(":").append(mnc_sid).append(",");
            sb.append("\"lac_nid\"").append(":").append(lac_nid).append(",");
            sb.append("\"cellid_bsid\"").append(":").append(cellid_bsid).append(",");
            sb.append("\"rssi\"").append(":").append(rssi).append(",");
            sb.append("\"type\"").append(":").append(type).append(",");
            sb.append("\"neighcells\"").append(":").append(sb1).append(",");
            sb.append("\"pre_cell\"").append(":").append(sb2);
            sb.append("}");
            return sb.toString();
        }
    }

    public static class LocNeighboringCellInfo implements Serializable {
        public long lac;
        public long cid;
        public long rssi;

        public String toJson() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"lac\"").append(":").append(lac).append(",");
            sb.append("\"cid\"").append(":").append(cid).append(",");
            sb.append("\"rssi\"").append(":").append(rssi);
            sb.append("}");

            return sb.toString();
        }
    }

    public static class LocPreCellInfo implements Serializable {
        public long mcc;//国家码
        public long mnc_sid;//网络码
        public long lac_nid;
        public long cellid_bsid;
        public long rssi;
        public long type;
        public long dt;

        public String toJson() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"mcc\"").append(":").append(mcc).append(",");
            sb.append("\"mnc_sid\"").append(":").append(mnc_sid).append(",");
            sb.append("\"lac_nid\"").append(":").append(lac_nid).append(",");
            sb.append("\"cellid_bsid\"").append(":").append(cellid_bsid).append(",");
            sb.append("\"type\"").append(":").append(type).append(",");
            sb.append("\"dt\"").append(":").append(dt).append(",");
            sb.append("\"rssi\"").append(":").append(rssi);
            sb.append("}");
            return sb.toString();
        }
    }

    public static class LocWifiInfo implements Serializable {
        public String mac;
        public long level;
        public String ssid;
        /**
         * This field is package-private but is still included in toJson.
         */
        long frequency;
        public boolean connect;
        public long time_diff;

        public String toJson() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"mac\"").append(":").append(JsonFormatter.formatString(mac)).append(",");
            sb.append("\"level\"").append(":").append(level).append(",");
            sb.append("\"ssid\"").append(":").append(JsonFormatter.formatString(ssid)).append(",");
            sb.append("\"frequency\"").append(":").append(frequency).append(",");
            sb.append("\"connect\"").append(":").append(connect).append(",");
            sb.append("\"time_diff\"").append(":").append(time_diff);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Returns the char count, or 0 for null or empty. Lengths above 32767 wrap when cast to short:
     * 40000 becomes -25536.
     */
    public static short stringLength(String value) {
        if (value == null || value.length() == 0) {
            return 0;
        }

        return (short) value.length();
    }

    /**
     * Writes a short length prefix and then the UTF-8 bytes, in the buffer's byte order. Null or
     * empty strings write only a zero prefix.
     */
    public static void putString(String value, ByteBuffer buffer) {
        if (value == null || value.length() == 0) {
            buffer.putShort((short) 0);
            return;
        }

        byte[] ba = null;
        try {
            ba = value.getBytes("UTF-8");
        } catch (Exception e) {}
        // The prefix is the char count, so bytes are written only when the UTF-8 length equals it.
        // "abc" writes 3 and then three bytes, 5 bytes in all. "é" is one char but two bytes, so
        // only a zero prefix is written.
        if (ba != null && ba.length == value.length()) {
            buffer.putShort((short) value.length()).put(ba);
        } else {
            buffer.putShort((short) 0);
        }
    }
}

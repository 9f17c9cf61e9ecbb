/*
 * Holds a long-link connection result, made up of a return code, a sub code and an extra message,
 * and converts it to and from the map sent over the Flutter channel. fromMap and toMap use the
 * same three keys, so a toMap result reads back to equal values. The one exception is a null
 * extraMsg, which comes back as an empty string.
 */
package com.didi.flutter.uni_network.longlink;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ConnectionResultModel extends UniModel {
    public long returnCode;
    public long subCode;
    public String extraMsg;

    public static ConnectionResultModel fromMap(Map<String, Object> map) {
        ConnectionResultModel model = new ConnectionResultModel();
        // Missing or null numbers read as 0 and accept any Number, so Integer 7 becomes 7L. A
        // missing or null message reads as an empty string.
        model.returnCode = map.containsKey("returnCode") && map.get("returnCode") != null ? ((Number) map.get("returnCode")).longValue() : 0;
        model.subCode = map.containsKey("subCode") && map.get("subCode") != null ? ((Number) map.get("subCode")).longValue() : 0;
        model.extraMsg = map.containsKey("extraMsg") && map.get("extraMsg") != null ? (String) map.get("extraMsg") : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("returnCode", returnCode);
        map.put("subCode", subCode);
        map.put("extraMsg", extraMsg);
        return map;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public long getReturnCode() {
        return returnCode;
    }

    public long getSubCode() {
        return subCode;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public void setReturnCode(long returnCode) {
        this.returnCode = returnCode;
    }

    public void setSubCode(long subCode) {
        this.subCode = subCode;
    }
}

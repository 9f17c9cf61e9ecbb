/*
 * Carries a received push message, made up of a message type, a sequence id and a string payload,
 * as a map for the Flutter side. UniLongLinkServiceImpl builds it through PushResponseConverter
 * and sends its toMap output to message callbacks.
 */
package com.didi.flutter.uni_network.longlink;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PushResponseModel extends UniModel {
    public long msgType;
    public String data;
    public String seqId;

    public static PushResponseModel fromMap(Map<String, Object> map) {
        PushResponseModel model = new PushResponseModel();
        // Missing or null entries become 0 or an empty string, and any Number type is accepted for
        // msgType.
        model.msgType = map.containsKey("msgType") && map.get("msgType") != null ? ((Number) map.get("msgType")).longValue() : 0;
        model.seqId = map.containsKey("seqId") && map.get("seqId") != null ? (String) map.get("seqId") : "";
        model.data = map.containsKey("data") && map.get("data") != null ? (String) map.get("data") : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same keys as fromMap, so the map round-trips.
        map.put("msgType", msgType);
        map.put("seqId", seqId);
        map.put("data", data);
        return map;
    }

    public String getData() {
        return data;
    }

    public long getMsgType() {
        return msgType;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}

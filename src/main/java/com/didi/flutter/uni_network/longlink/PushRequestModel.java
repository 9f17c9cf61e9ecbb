/*
 * Describes an outgoing long-link push request: a message type, a string payload and an Android
 * sequence id. It converts to and from a channel map, and UniLongLinkServiceImpl.sendRequest2
 * turns it into an SDK PushRequest.
 */
package com.didi.flutter.uni_network.longlink;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PushRequestModel extends UniModel {
    public long msgType;
    public String data;
    public String androidSeqIdOut;

    public static PushRequestModel fromMap(Map<String, Object> map) {
        PushRequestModel model = new PushRequestModel();
        // Missing or null entries give 0 or an empty string. A non-Number msgType or a non-String
        // payload throws ClassCastException.
        model.msgType = map.containsKey("msgType") && map.get("msgType") != null ? ((Number) map.get("msgType")).longValue() : 0;
        model.data = map.containsKey("data") && map.get("data") != null ? (String) map.get("data") : "";
        model.androidSeqIdOut = map.containsKey("androidSeqIdOut") && map.get("androidSeqIdOut") != null ? (String) map.get("androidSeqIdOut") : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Null string fields are written as null values, not as empty strings.
        map.put("msgType", msgType);
        map.put("data", data);
        map.put("androidSeqIdOut", androidSeqIdOut);
        return map;
    }

    public String getAndroidSeqIdOut() {
        return androidSeqIdOut;
    }

    public String getData() {
        return data;
    }

    public long getMsgType() {
        return msgType;
    }

    public void setAndroidSeqIdOut(String androidSeqIdOut) {
        this.androidSeqIdOut = androidSeqIdOut;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }
}

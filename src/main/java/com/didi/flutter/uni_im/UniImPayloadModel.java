/*
 * Holds an IM payload with two long ids (imId, uid) and two strings (payLoad, soid). fromMap and
 * toMap convert it to and from a flat map with those four keys.
 */
package com.didi.flutter.uni_im;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniImPayloadModel extends UniModel {

    public long imId;
    public String payLoad;
    public String soid;
    public long uid;

    /**
     * Absent or null keys become 0 for the longs and "" for the strings. Numeric values accept any
     * Number and pass through longValue(), so a Double 3.9 becomes 3.
     */
    @Keep
    @NonNull
    public static UniImPayloadModel fromMap(@NonNull Map<String, Object> map) {
        UniImPayloadModel model = new UniImPayloadModel();
        model.setPayLoad(map.containsKey("payLoad") && map.get("payLoad") != null ? (String)map.get("payLoad") : "");
        model.setImId(map.containsKey("imId") && map.get("imId") != null ? ((Number)map.get("imId")).longValue() : 0);
        model.setSoid(map.containsKey("soid") && map.get("soid") != null ? (String)map.get("soid") : "");
        model.setUid(map.containsKey("uid") && map.get("uid") != null ? ((Number)map.get("uid")).longValue() : 0);
        return model;
    }
    @Override
    @NonNull
    public Map<String, Object> toMap() {
        // The longs go out boxed as Long, so a round trip through fromMap keeps their values. A
        // string field set directly to null is written as null.
        Map<String, Object> map = new HashMap<>();
        map.put("payLoad", payLoad);
        map.put("imId", imId);
        map.put("soid", soid);
        map.put("uid", uid);
        return map;
    }

    public long getImId() {
        return imId;
    }
    public String getPayLoad() {
        return payLoad;
    }
    public String getSoid() {
        return soid;
    }
    public long getUid() {
        return uid;
    }
    public void setImId(long imId) {
        this.imId = imId;
    }
    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }
    public void setSoid(String soid) {
        this.soid = soid;
    }
    public void setUid(long uid) {
        this.uid = uid;
    }
}

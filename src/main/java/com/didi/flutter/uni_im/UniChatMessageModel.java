/*
 * Carries a session id and its unread count between Dart and Java as a flat map. fromMap fills a
 * model, using defaults for absent keys, and toMap writes both fields back under the same keys.
 */
package com.didi.flutter.uni_im;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniChatMessageModel extends UniModel {

    public String sessionId;
    public long unReadCount;

    /**
     * A key that is absent or null falls back to 0 or "". unReadCount accepts any Number, so an
     * Integer 7 from the codec becomes 7L.
     */
    @Keep
    @NonNull
    public static UniChatMessageModel fromMap(@NonNull Map<String, Object> map) {
        UniChatMessageModel model = new UniChatMessageModel();
        model.setUnReadCount(map.containsKey("unReadCount") && map.get("unReadCount") != null ? ((Number)map.get("unReadCount")).longValue() : 0);
        model.setSessionId(map.containsKey("sessionId") && map.get("sessionId") != null ? (String)map.get("sessionId") : "");
        return model;
    }
    @Override
    @NonNull
    public Map<String, Object> toMap() {
        // A sessionId set directly to null is written as null, not "".
        Map<String, Object> map = new HashMap<>();
        map.put("unReadCount", unReadCount);
        map.put("sessionId", sessionId);
        return map;
    }

    public String getSessionId() {
        return sessionId;
    }
    public long getUnReadCount() {
        return unReadCount;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }
}

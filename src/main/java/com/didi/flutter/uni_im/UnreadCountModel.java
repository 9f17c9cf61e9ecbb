package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread count over all chats, the form sent to the all-chat listeners.
 */
public class UnreadCountModel extends UniModel {
    public long unReadCount;

    public static UnreadCountModel fromMap(Map<String, Object> map) {
        UnreadCountModel model = new UnreadCountModel();
        model.unReadCount = map.containsKey("unReadCount") && map.get("unReadCount") != null ? ((Number) map.get("unReadCount")).longValue() : 0L;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unReadCount", unReadCount);
        return map;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }
}

/*
 * Carries an unread message count and converts it to and from a string-keyed map under the key
 * unReadCount.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UnreadCountModel2 extends UniModel {
    /** 未读数量 */
    public long unReadCount;

    public static UnreadCountModel2 fromMap(Map<String, Object> map) {
        UnreadCountModel2 model = new UnreadCountModel2();
        // Any Number is accepted, for example Integer 3 gives 3L. A missing key or null value
        // gives 0L, and a value of another type throws ClassCastException.
        model.unReadCount = (((map).containsKey("unReadCount") ?map.get("unReadCount") : 0L) != null) ? ((Number)((map).containsKey("unReadCount") ?map.get("unReadCount") : 0L)).longValue() : 0L;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unReadCount", unReadCount);
        return (Map)map;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }
}

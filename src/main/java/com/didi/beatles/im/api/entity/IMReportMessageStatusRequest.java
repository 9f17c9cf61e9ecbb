/*
 * Builds a request that reports a message's status: cmd and seq go to the base request, then
 * values under known keys are copied from the map into a Body and its nested Info. Absent keys
 * leave Java defaults (0 or null), and sid and uid are not stored.
 */
package com.didi.beatles.im.api.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class IMReportMessageStatusRequest extends IMBaseRequest {

    public Body body = new Body();

    public IMReportMessageStatusRequest(
        int seq,
        int sid,
        int cmd,
        Map<String, Object> map,
        String uid
    ) {
        super(cmd, seq);
        // Each cast needs the exact boxed type: an Integer under "mid" throws ClassCastException,
        // and a null value throws NullPointerException on unboxing.
        if (map.containsKey("mid")) {
            body.mid = (Long) map.get("mid");
        }
        if (map.containsKey("status")) {
            body.status = (Integer) map.get("status");
        }
        if (map.containsKey("peer_uid")) {
            body.peer_uid = (Long) map.get("peer_uid");
        }
        // Created before the key checks, so info is non-null even when no button or plugin keys
        // are present.
        body.info = new Info();
        if (map.containsKey("btn_id")) {
            body.info.btn_id = (Integer) map.get("btn_id");
        }
        if (map.containsKey("plugin")) {
            body.info.plugin = (String) map.get("plugin");
        }
        if (map.containsKey("plugin_id")) {
            body.info.plugin_id = (Integer) map.get("plugin_id");
        }
        if (TextUtils.isEmpty(uid)) {}
    }

    public static class Body implements Serializable {

        public long mid;
        public int status;
        public long peer_uid;
        public Info info;
    }

    public static class Info implements Serializable {

        public int btn_id; // 按钮id
        public String plugin; // 消息的业务类型
        public int plugin_id; //plugin的id
    }
}

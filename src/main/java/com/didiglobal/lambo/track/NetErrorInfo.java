/*
 * Carries the details of a failed network call and renders them in toString as a compact JSON
 * object, which TrackManager stores under "lm_net". Extra attributes build up in a map that is
 * created on first use.
 */
package com.didiglobal.lambo.track;

import android.text.TextUtils;

import util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public final class NetErrorInfo {

    public static final String KEY_ERRNO = "errno";
    public static final String KEY_ERRMSG = "errmsg";
    public static final String KEY_PATH = "path";
    public static final String KEY_HTTP_CODE = "http_code";
    public static final String KEY_TRACE_ID = "trace_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_NET_ATTRS = "net_attrs";

    /**
     * Attributes are copied into the object's own map through putAttrs, so later changes to the
     * caller's map are not seen here.
     */
    public NetErrorInfo(String errno, String errMsg, String path, String httpCode, String traceId, String type, Map<String, Object> attrs) {
        this.errno = errno;
        this.errMsg = errMsg;
        this.path = path;
        this.httpCode = httpCode;
        this.traceId = traceId;
        this.type = type;
        putAttrs(attrs);
    }

    /**
     * Does nothing for null or empty input; otherwise it creates the map on first use and merges
     * into it, so a repeated key takes the newest value.
     */
    public void putAttrs(Map<String, Object> attrs) {
        if (attrs == null || attrs.isEmpty()) {
            return;
        }

        if (this.attrs == null) {
            this.attrs = new HashMap<>();
        }
        this.attrs.putAll(attrs);
    }

    /**
     * Only non-empty fields are written, so a blank errno or path leaves its key out entirely;
     * attrs go in as a nested JSON string under "net_attrs".
     */
    @Override
    public String toString() {
        final Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(errno)) {
            map.put(KEY_ERRNO, errno);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            map.put(KEY_ERRMSG, errMsg);
        }
        if (!TextUtils.isEmpty(path)) {
            map.put(KEY_PATH, path);
        }
        if (!TextUtils.isEmpty(httpCode)) {
            map.put(KEY_HTTP_CODE, httpCode);
        }
        if (!TextUtils.isEmpty(traceId)) {
            map.put(KEY_TRACE_ID, traceId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(KEY_TYPE, type);
        }
        if (attrs != null && !attrs.isEmpty()) {
            map.put(KEY_NET_ATTRS, GsonUtils.toJson(attrs));
        }
        return GsonUtils.toJson(map);
    }

    public Map<String, Object> attrs;

    public String errno;
    public String errMsg;
    public String path;
    public String httpCode;
    public String traceId;
    public String type;

}

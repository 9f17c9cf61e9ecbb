/*
 * Holds one error scene and renders it as JSON in toString, which TrackManager stores under
 * "lm_errsc_info".
 */
package com.didiglobal.lambo.track;

import util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorSceneInfo {

    public static final String KEY_ERR_SCENE = "errsc";
    public static final String KEY_ERR_TAG = "errtag";
    public static final String KEY_ERR_CODE = "errcd";
    public static final String KEY_ERR_EXT = "errext";

    public final String scene;
    public final String tag;
    public final String code;
    public final Map<String, Object> extra;

    public ErrorSceneInfo(String scene, String tag, String code, Map<String, Object> extra) {
        this.scene = scene;
        this.tag = tag;
        this.code = code;
        this.extra = extra;
    }

    /**
     * The extra map is JSON-encoded first and stored as a string, so the output nests it as
     * escaped text rather than as an object.
     */
    @Override
    public String toString() {
        final Map<String, Object> map = new HashMap<>();
        map.put(KEY_ERR_SCENE, scene);
        map.put(KEY_ERR_TAG, tag);
        map.put(KEY_ERR_CODE, code);
        map.put(KEY_ERR_EXT, GsonUtils.toJson(extra));
        return GsonUtils.toJson(map);
    }

}

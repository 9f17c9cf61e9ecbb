package com.didi.unifylogin.flutter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The answers the login requests send back to the Flutter login page: a map with errno (0 on
 * success), error (the message shown to the user) and data (the server's response as a map).
 */
public class FlutterResults {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_NO_DATA = -2;
    public static final int CODE_PARAM_ERROR = -3;

    private static final Gson GSON = new Gson();

    public static Map<String, Object> success() {
        return result(CODE_SUCCESS, null, null);
    }

    public static Map<String, Object> success(Object data) {
        return result(CODE_SUCCESS, null, data);
    }

    public static Map<String, Object> error(String message) {
        return result(CODE_FAIL, message, null);
    }

    public static Map<String, Object> error(int errno, String message) {
        return result(errno, message, null);
    }

    public static Map<String, Object> noData() {
        return result(CODE_NO_DATA, null, null);
    }

    public static Map<String, Object> paramErrorResult() {
        return result(CODE_PARAM_ERROR, "param error", null);
    }

    /** The CPF page's own errno and message, passed on as they came. */
    public static Map<String, Object> cpfResult(int errno, String message) {
        return result(errno, message, null);
    }

    private static Map<String, Object> result(int errno, String message, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("errno", errno);
        map.put("error", message != null ? message : "");
        if (data != null) {
            map.put("data", toMessage(data));
        }
        return map;
    }

    /** A response object goes to Dart as a map of its JSON fields; plain values go as they are. */
    private static Object toMessage(Object data) {
        if (data instanceof String || data instanceof Number || data instanceof Boolean || data instanceof Map) {
            return data;
        }
        return GSON.fromJson(GSON.toJson(data), Map.class);
    }
}

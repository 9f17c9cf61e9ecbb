/*
 * In debug mode, turns a parameter map into a tagged JSON string. logJson copies non-string values
 * and re-parses JSON-looking strings into elements, so they serialize as nested JSON rather than
 * quoted text. logPrettyJson pretty-prints the whole map. Both return early when params is null or
 * the SDK is not debuggable.
 */
package util;

import com.didiglobal.lambo.LamboSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * LamboLog 在调试模式下组装 SDK 内部日志内容。
 */
public class LamboLog {
    public static final String TAG = "Lambo";

    public static void ensureEnabled(String tag) {
        if (!LamboSDK.isDebuggable()) {
            return;
        }
    }

    public static void logJson(String tag, Map<String, Object> params) {
        if (null == params || !LamboSDK.isDebuggable()) {
            return;
        }
        // Sized to params up front, since it holds at most that many entries.
        Map<String, Object> newParams = new HashMap<>(params.size());
        for (Map.Entry<String, Object> item : params.entrySet()) {
            Object value = item.getValue();
            // For example "abc" is omitted, "[1,2]" becomes a JSON array, and "{bad" is dropped
            // when parsing fails.
            if (value instanceof String) {
                String vs = (String) value;
                // 只保留 JSON 形式的字符串值
                if (vs.startsWith("{") || vs.startsWith("[")) {
                    try {
                        JsonElement element = JsonParser.parseString(vs);
                        newParams.put(item.getKey(), element);
                    } catch (JsonParseException ignored) {
                        // Such a value is left out of the logged map.
                    }
                }
            } else {
                // Non-string values are copied unchanged and left to Gson's default serialization.
                newParams.put(item.getKey(), value);
            }
        }

        String jsonOutput = GsonUtils.toJson(newParams);
        String message = tag + " - " + jsonOutput;
    }

    public static void logPrettyJson(String tag, Map<String, Object> params) {
        if (null == params || !LamboSDK.isDebuggable()) {
            return;
        }

        // A fresh pretty-printing Gson is built on each call instead of using the shared compact
        // one.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String jsonOutput = gson.toJson(params);
        String message = tag + " - " + jsonOutput;
    }
}

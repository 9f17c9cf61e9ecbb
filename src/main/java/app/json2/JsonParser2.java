/*
 * Static wrapper around one shared Gson instance. Blank input and null arguments give null, or an
 * empty string for toJson, and any exception thrown while reading or writing gives the same result
 * after being logged through JsonErrorLogger. A null from the fromJson methods can therefore mean
 * either no input or a failure.
 */
package app.json2;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * JSON 解析
 */
public class JsonParser2 {

    /**
     * Public, non-final and volatile, so any thread may replace the instance and every later call
     * in this class uses the new one.
     */
    public static volatile Gson gson = GsonFactory.createGson();

    public static volatile JsonLogSink logger;

    /**
     * json str 转 model 后的结果
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (JsonParser2.isEmpty(json) || clazz == null) {
            return null;
        }

        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            // The message carries the whole input, the target class and the exception text;
            // catching Exception routes both malformed JSON and type mismatches here.
            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FORMAT\n" + json + '\n' + clazz + '\n' + e.getMessage());
            return null;
        }
    }

    /**
     * 泛型类型的解析
     */
    @Nullable
    public static <T> T fromJsonGeneric(String json, Class<T> clazz, Type type) {
        if (JsonParser2.isEmpty(json) || clazz == null) {
            return null;
        }
        if (type == null) {
            return null;
        }
        // Builds clazz parameterized by type: List.class with String.class gives List<String>.
        // This runs outside any try, so a failure here is not caught or logged.
        Type genericType = TypeToken.getParameterized(clazz, type).getType();
        return JsonParser2.fromJsonType(json, genericType);
    }

    /**
     * 这边直接传递type由调用方来决定怎么生成对应的type
     */
    @Nullable
    public static <T> T fromJsonType(String json, Type type) {
        if (JsonParser2.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FORMAT\n" + json + '\n' + type + '\n' + e.getMessage());
            return null;
        }
    }

    /**
     * model 转为 json str
     */
    public static String toJson(Object obj) {
        // A null object becomes "" rather than "null", so an empty result can mean either a null
        // object or a failed write.
        if (obj == null) {
            return JsonConstants.emptyString;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            JsonErrorLogger.logError("\nJSONParserError toJson\n" + obj + '\n' + e.getMessage());
            return JsonConstants.emptyString;
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static <T> TypeAdapter<T> getAdapter(Class<T> type) {
        return gson.getAdapter(type);
    }

    public static void setLogger(JsonLogSink logSink) {
        logger = logSink;
    }

    public static JsonLogSink getLogger() {
        return logger;
    }

    /**
     * Only null and zero length count as empty; "  " is passed on to Gson.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

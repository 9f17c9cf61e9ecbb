/*
 * Shared static helpers for storage code: JSON conversion, Base64 text coding, a replaceable log
 * callback, and error reporting to Omega. The static initializer runs once on class load. It picks
 * the JSON backend by checking whether class sa.b can be loaded. parseObject and serialize then
 * branch on that flag, using sa.b when it is present and a Gson instance created only otherwise.
 */
package com.didi.foundation.sdk.storage;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public final class StorageUtil {

    public static final String TAG = "StorageUtil";

    /**
     * The default callback drops every message, so getListener returns a non-null callback even
     * before any setListener call.
     */
    public static StorageCallback listener = new StorageCallback() {
        @Override
        public void log(String tag, String message) {
        }
    };

    public static boolean isSaParserEnabled;

    public static Gson gson;

    static {
        // Runs once at class load; loading sa.b succeeds only if that class is on the classpath,
        // and the result fixes the JSON backend for the whole process.
        try {
            Class.forName("sa.b");
            isSaParserEnabled = true;
        } catch (ClassNotFoundException e) {
            isSaParserEnabled = false;
            e.printStackTrace();
        }
        new StringBuilder().append("isJsonParserOn: ").append(isSaParserEnabled);
        // Gson is built only when sa.b is missing, so gson stays null when sa.b is present and
        // only the sa.b branches run.
        if (!isSaParserEnabled) {
            gson = new Gson();
        }
    }

    /**
     * Decodes with Base64.DEFAULT and builds the string with the platform default charset,
     * mirroring encodeBase64.
     */
    public static String decodeBase64(@NonNull String data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * Base64.DEFAULT wraps lines and appends a newline, so "hi" encodes as "aGk=" followed by a
     * newline character; decodeBase64 accepts that form back.
     */
    public static String encodeBase64(@NonNull String data) {
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    /**
     * Builds an object of the given type from the JSON text with the backend chosen at class load;
     * nothing here catches parse errors, so they reach the caller.
     */
    public static <T> T parseObject(String response, Class<T> type) {
        if (isSaParserEnabled) {
            return sa.b.fromJson(response, type);
        } else {
            return gson.fromJson(response, type);
        }
    }

    @NonNull
    public static StorageCallback getListener() {
        return listener;
    }

    /**
     * Replaces the single static callback shared by all storage code; the latest call wins.
     */
    public static void setListener(@NonNull StorageCallback listener) {
        StorageUtil.listener = listener;
    }

    public static String serialize(Object obj) {
        if (isSaParserEnabled) {
            return sa.b.serialize(obj);
        } else {
            return gson.toJson(obj);
        }
    }

    /**
     * Reports a read failure twice: as a custom event carrying the key and error text, and as an
     * Omega error tagged getData. Any Throwable from Omega, or from a null e, is caught and
     * printed, so reporting never throws to the caller.
     */
    public static void trackGetError(String key, Throwable e) {
        try {
            Event errEvent = Omega.newEvent("tech_soda_storage_get_data_error");
            errEvent.putAttr("data_key", key);
            errEvent.putAttr("error", e.toString());
            Omega.trackEvent(errEvent);
            Omega.trackError("Storage", "storage_error", "getData", e.toString(), null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same reporting as trackGetError but for writes: the data type is added both as an event
     * attribute and in the extra-info map of the error tagged setData.
     */
    public static void trackSetError(String dataKey, Throwable e, String dataType) {
        try {
            Event errEvent = Omega.newEvent("tech_soda_storage_set_data_error");
            errEvent.putAttr("data_key", dataKey);
            errEvent.putAttr("error", e.toString());
            errEvent.putAttr("data_type", dataType);
            Omega.trackEvent(errEvent);
            Map<String, Object> extInfo = new HashMap<String, Object>();
            extInfo.put("data_type", dataType);
            Omega.trackError("Storage", "storage_error", "setData", e.toString(), extInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

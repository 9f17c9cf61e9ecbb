/*
 * Small shared helpers. submitSafely runs a task on an executor and drops both rejection and task
 * errors. buildAppInfo builds a JSON string describing the app and SDK. getRid and getSessionId
 * fetch values from com.didi.security.wireless.SecurityManager by reflection and cache them in
 * static fields, which buildAppInfo then includes.
 */
package com.didi.security.external;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class SecurityHelper {
    /**
     * An empty value means not yet fetched, so each call retries the reflective lookup until a
     * non-empty value is returned.
     */
    public static String sessionId = "";
    public static String rid = "";

    /**
     * A null executor means the task never runs. A rejected submission, for example after
     * shutdown, is dropped the same way as an exception thrown by the task.
     */
    public static void submitSafely(ExecutorService executorService, Runnable runnable) {
        if (executorService == null) {
            return;
        }
        try {
            executorService.submit(() -> {
                try {
                    runnable.run();
                } catch (Throwable ignored) {
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * A package name that cannot be read becomes "". If the package lookup fails, appVersion stays
     * "". A null versionName makes JSONObject.put remove the "appVersion" key instead of storing
     * null. Any other put failure returns the fields added so far.
     */
    public static String buildAppInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            String appName = "";
            try {
                appName = context.getPackageName();
            } catch (Throwable ignored) {
            }
            jsonObject.put("appName", appName);

            String appVersion = "";
            if (TextUtils.isEmpty(appVersion)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = "";
                    try {
                        packageName = context.getPackageName();
                    } catch (Throwable ignored) {
                    }
                    appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
                } catch (Throwable ignored) {
                }
            }

            jsonObject.put("appVersion", appVersion);
            jsonObject.put("sdkVersion", "2.2.0");
            jsonObject.put("dfpSessionId", getSessionId());
            jsonObject.put("wsgRid", getRid());
            jsonObject.put("osType", "1");
        } catch (Exception ignored) {
        }
        return jsonObject.toString();
    }

    public static String getRid() {
        try {
            if (TextUtils.isEmpty(rid)) {
                // If the class or method is absent, the catch leaves rid as "", which is returned,
                // and the next call tries again.
                Method method = Class.forName("com.didi.security.wireless.SecurityManager").getDeclaredMethod("getRid");
                method.setAccessible(true);
                rid = (String) method.invoke(null);
                // A null result is normalized to "" so callers never receive null.
                if (rid == null) {
                    rid = "";
                }
            }
        } catch (Throwable unused) {
        }
        return rid;
    }

    public static String getSessionId() {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                // Follows the same cache-and-retry rule as getRid, reading getSessionId instead.
                Method method = Class.forName("com.didi.security.wireless.SecurityManager").getDeclaredMethod("getSessionId");
                method.setAccessible(true);
                sessionId = (String) method.invoke(null);
                if (sessionId == null) {
                    sessionId = "";
                }
            }
        } catch (Throwable unused) {
        }
        return sessionId;
    }
}

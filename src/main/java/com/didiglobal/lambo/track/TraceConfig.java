/*
 * Static, process-wide settings that TrackManager reads when it reports spans. They cover an
 * optional sink that replaces Omega, per-trace span filters, an attribute provider and
 * transformer, and an event name prefix. They also hold global attributes and a foreground flag
 * that activity lifecycle callbacks keep current.
 */
package com.didiglobal.lambo.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.lambo.EventReporter;
import com.didiglobal.lambo.ParamProvider;
import com.didiglobal.lambo.ParamTransformer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TraceConfig {

    public static EventReporter eventSink;

    public static Map<String, String[]> traceFilters;

    public static ParamProvider attrProvider;
    public static ParamTransformer attrFilter;

    public static String namePrefix;

    /**
     * Shared mutable map: putGlobalAttr writes to it, and getGlobalAttrs hands out a read-only
     * view, not a copy, so later puts show through that view.
     */
    public static final Map<String, Object> globalAttrs = new HashMap<>();

    public static Map<String, Object> getGlobalAttrs() {
        return Collections.unmodifiableMap(globalAttrs);
    }

    /**
     * A true result makes reportSpan drop the span. An empty span name never matches, and an empty
     * trace name looks up "default_trace_name". An empty rule array matches every span; otherwise
     * names compare case-insensitively, so the rules {"checkout": ["Pay"]} match span "pay" in
     * trace "checkout".
     */
    public static boolean isTraceAllowed(String traceName, String spanName) {
        if (TextUtils.isEmpty(spanName)) {
            return false; //空片段不匹配任何规则
        }
        String realTraceName = TextUtils.isEmpty(traceName) ? "default_trace_name" : traceName;
        //根据设定的Trace片段过滤规则判断给定的片段是否命中
        String[] validSpans;
        if (traceFilters != null && (validSpans = traceFilters.get(realTraceName)) != null) {
            if (validSpans.length == 0) {
                return true; //规则为空数组时匹配所有片段
            }

            for (String validSpan : validSpans) {
                if (spanName.equalsIgnoreCase(validSpan)) {
                    return true; //该片段在规则内
                }
            }
        }
        return false;
    }

    public static void putGlobalAttr(String key, Object value) {
        globalAttrs.put(key, value);
    }

    public static void registerForegroundTracking(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts activities that have started and not yet stopped. The app is in the
            // foreground from the first start until the count falls back to zero: A started gives
            // 1, B started 2, A stopped 1, and B stopped 0, which means background.
            int stateCount;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                stateCount++;
                if (stateCount == 1) {
                    inForeground = true;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                stateCount--;
                if (stateCount == 0) {
                    inForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static boolean inForeground;
}

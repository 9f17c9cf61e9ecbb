/*
 * Builds string tags for engine handles from the runtime class's simple name. One variant adds
 * uptime and a hex hash code to tell instances apart, and the other adds a label the caller passes
 * in.
 */
package com.didi.flutter.nacho.refactor;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 生成标识符
 */
public final class InstanceTags {

    /**
     * 格式：类名@运行时长@实例的hashcode(hex)
     */
    @NonNull
    public static String buildUniqueTag(@NonNull EngineHandle engine) {
        // Two calls for the same instance within one millisecond return identical tags.
        return engine.getClass().getSimpleName() + "@" + SystemClock.uptimeMillis() + "@" + Integer.toHexString(engine.hashCode());
    }

    /**
     * 格式：类名@传入的标签，标签为空时只有类名@
     */
    @NonNull
    public static String buildTag(@NonNull EngineHandle engine, @Nullable String s) {
        return engine.getClass().getSimpleName() + "@" + (s == null ? "" : s);
    }
}

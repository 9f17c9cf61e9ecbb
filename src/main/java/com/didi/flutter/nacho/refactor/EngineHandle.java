/*
 * Declares what an engine handle exposes: attach and detach, visibility and focus flags, id, key
 * and name lookups, and teardown.
 */
package com.didi.flutter.nacho.refactor;

/**
 * 引擎的操作方法
 */
public interface EngineHandle {

    String engineIdSuffix = "_engine_id";

    void attach();

    void detach();

    void setVisible(boolean visible);

    void setFocused(boolean focused);

    boolean isActive();

    String getEngineId();

    String getEngineKey(String key);

    void destroy();

    String getEngineName();

    void release();
}

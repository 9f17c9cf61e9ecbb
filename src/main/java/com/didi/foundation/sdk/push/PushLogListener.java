package com.didi.foundation.sdk.push;

/**
 * Receives the push channel's log lines.
 */
public interface PushLogListener {
    void onLog(String msg);
}

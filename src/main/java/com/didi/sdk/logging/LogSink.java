package com.didi.sdk.logging;

import logging.entry.LogEntry;

/**
 * Where a log entry is written.
 */
public interface LogSink {
    void write(LogEntry entry);
}

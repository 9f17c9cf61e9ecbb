package com.alvotia.core;

/**
 * Plain mutable holder for error counters and a listener. Values start at zero, null and false.
 * The setters store values as given, with no check between the first and last times.
 */
public class ErrorTracker {
    private long firstErrorTime = 0;
    private long lastErrorTime = 0;
    private long errorCount = 0;
    private ErrorListener listener = null;
    private boolean reported = false;
    public long getLastErrorTime() {
        return lastErrorTime;
    }

    public ErrorListener getListener() {
        return listener;
    }

    public long getFirstErrorTime() {
        return firstErrorTime;
    }

    public long getErrorCount() {
        return errorCount;
    }

    public boolean isReported() {
        return reported;
    }

    public interface ErrorListener {
        void onError(Throwable error);
    }

    public void setLastErrorTime(long lastErrorTime) {
        this.lastErrorTime = lastErrorTime;
    }

    public void setFirstErrorTime(long firstErrorTime) {
        this.firstErrorTime = firstErrorTime;
    }

    public void setErrorCount(long errorCount) {
        this.errorCount = errorCount;
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}

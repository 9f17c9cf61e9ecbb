package com.alvotia.core;

/**
 * Plain mutable holder of how a task runs: delay, period, timeout, inline run and error listener.
 * Values start at zero, null and false; the setters store values as given, with no check.
 */
public class ErrorTracker {
    private long delayMs = 0;
    private long periodMs = 0;
    private long timeoutMs = 0;
    private ErrorListener errorListener = null;
    private boolean runInline = false;
    public long getPeriodMs() {
        return periodMs;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isRunInline() {
        return runInline;
    }

    public interface ErrorListener {
        void onError(Throwable error);
    }

    public void setPeriod(long periodMs) {
        this.periodMs = periodMs;
    }

    public void setInitialDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setMainTask(boolean runInline) {
        this.runInline = runInline;
    }
}

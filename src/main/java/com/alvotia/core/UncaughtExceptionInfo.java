/*
 * Records a thread, the throwable it raised, the related Module and whether the exception was
 * handled. The fields are set only in the constructors, and equality compares all four with null
 * handled.
 */
package com.alvotia.core;

public class UncaughtExceptionInfo implements Describable {

    private Thread thread;
    private Throwable throwable;
    private Module config;
    private boolean handled;

    /**
     * The three-argument form records the exception as handled.
     */
    public UncaughtExceptionInfo(Thread thread, Throwable throwable, Module config) {
        this(thread, throwable, config, true);
    }

    public UncaughtExceptionInfo(Thread thread, Throwable throwable, Module config, boolean handled) {
        this.thread = thread;
        this.throwable = throwable;
        this.config = config;
        this.handled = handled;
    }

    public Thread getThread() {
        return thread;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Module getConfig() {
        return config;
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UncaughtExceptionInfo that = (UncaughtExceptionInfo) o;

        if (handled != that.handled) return false;
        // Each reference field matches when both values are null or equals returns true; Thread
        // and Throwable inherit identity equals from Object, so records match only when they hold
        // the same instances.
        if (thread != null ? !thread.equals(that.thread) : that.thread != null) return false;
        if (throwable != null ? !throwable.equals(that.throwable) : that.throwable != null)
            return false;
        return config != null ? config.equals(that.config) : that.config == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: null fields hash to 0 and handled adds 1 or 0, so equal records share a
        // hash code.
        int result = thread != null ? thread.hashCode() : 0;
        result = 31 * result + (throwable != null ? throwable.hashCode() : 0);
        result = 31 * result + (config != null ? config.hashCode() : 0);
        result = 31 * result + (handled ? 1 : 0);
        return result;
    }
}

/*
 * Shares one DatabaseHelper among callers through reference counting and closes it after a period
 * of idleness. acquire opens the helper on the first reference and restarts a 60-second close
 * timer; release lowers the count. The timer's closeTask, or a direct closeIfIdle, closes the
 * helper only when the count is zero. Each acquire should therefore be paired with a release.
 * Failures in acquire, release, closeIfIdle and the close task go to handleError. It closes the
 * helper, zeroes the count, deletes the database file and optionally forwards the error to a
 * weakly held handler.
 */
package com.alvotia.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SafeDatabase {
    private static final int defaultTimeoutSeconds = 60;

    private static final String logTag = LogTags.tagFor(SafeDatabase.class);

    private final boolean reportErrors;
    /**
     * Counts acquires not yet released; release never lets it go below zero.
     */
    private final AtomicInteger refCount = new AtomicInteger();
    private final DatabaseHelper helper;
    /**
     * Held weakly, so if the caller keeps no strong reference to the handler, errors are silently
     * dropped.
     */
    private WeakReference<Thread.UncaughtExceptionHandler> errorHandlerRef;
    private final String databaseName;
    /**
     * Only the latest timer is kept; every acquire cancels it and schedules a new one.
     */
    private DelayedRunnable timer;

    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            try {
                synchronized (SafeDatabase.this) {
                    FeatureFlags.checkNotMainThread("Database methods should not be called on the main thread");

                    // The count is checked again when the timer fires. If a reference is still
                    // held, nothing closes and no new timer is set, so the helper stays open until
                    // the next acquire or closeIfIdle.
                    if (refCount.get() == 0 && helper != null && helper.isOpen()) {
                        helper.closeDatabase();
                    }
                }
            } catch (Throwable t) {
                handleError(t);
            }
        }
    };

    public SafeDatabase(@NonNull final Context context, @NonNull final String dbName,
                        final SQLiteDatabase.CursorFactory cursorFactory, final int version,
                        final Thread.UncaughtExceptionHandler errorHandler) {
        // Delegates with error reporting turned on.
        this(context, dbName, cursorFactory, version, errorHandler, true);
    }

    public SafeDatabase(@NonNull final Context context, @NonNull final String dbName,
                        final SQLiteDatabase.CursorFactory cursorFactory, final int version,
                        final Thread.UncaughtExceptionHandler errorHandler,
                        final boolean reportExceptions) {
        AppContextHolder.init(context);

        databaseName = dbName;

        helper = new DatabaseHelper(context, dbName, cursorFactory, version);

        if (errorHandler != null) {
            errorHandlerRef = new WeakReference<>(errorHandler);
        }

        this.reportErrors = reportExceptions;
    }

    @Nullable
    public synchronized DatabaseHelper acquire() {
        try {
            FeatureFlags.checkNotMainThread("Database methods should not be called on the main thread");

            // Only the 0 to 1 transition may open the helper; a second concurrent acquire (1 to 2)
            // reuses it.
            if (refCount.incrementAndGet() == 1 && !helper.isOpen()) {
                helper.open();
            }

            if (timer != null) {
                timer.cancel();
            }

            timer = new DelayedRunnable();

            timer.schedule(closeTask, getTimeoutSeconds(), TimeUnit.SECONDS);

            return helper;
        } catch (Throwable t) {
            handleError(t);

            // By the time null is returned, handleError has already deleted the database, so
            // callers must check for null.
            return null;
        }
    }

    /**
     * Public and not final, so a subclass can change the idle delay used by acquire.
     */
    public int getTimeoutSeconds() {
        return defaultTimeoutSeconds;
    }

    public synchronized void release() {
        try {
            FeatureFlags.checkNotMainThread("Database methods should not be called on the main thread");

            // An extra release at zero is ignored rather than making the count negative.
            if (refCount.get() > 0) {
                refCount.decrementAndGet();
            }
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * Closes at once, without waiting for the timer, and cancels the pending close task when it
     * does so.
     */
    public void closeIfIdle() {
        synchronized (this) {
            try {
                FeatureFlags.checkNotMainThread("Database methods should not be called on the main thread");

                if (refCount.get() == 0 && helper != null && helper.isOpen()) {
                    helper.closeDatabase();

                    synchronized (this) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            } catch (Throwable t) {
                handleError(t);
            }
        }
    }

    public void addListener(@NonNull final LocationListener2 listener) {
        helper.setListener(listener);
    }

    public final synchronized void handleError(final Throwable t) {
        try {
            if (helper != null && helper.isOpen()) {
                helper.closeDatabase();

                // Zeroed because the helper is now closed; any helper reference a caller still
                // holds points at a closed database.
                refCount.set(0);

                if (timer != null) {
                    timer.cancel();
                }
            }

            // Runs even when the helper was not open, so every handled error removes the database
            // file.
            AppContextHolder.getAppContext().deleteDatabase(databaseName);

            if (reportErrors) reportError(t);
        } catch (Throwable t2) {
            // A failure during cleanup is reported in place of the original throwable.
            if (reportErrors) reportError(t2);
        }
    }

    private void reportError(@NonNull final Throwable t) {
        if (errorHandlerRef != null) {
            Thread.UncaughtExceptionHandler handler = errorHandlerRef.get();

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), t);
            }
        }
    }
}

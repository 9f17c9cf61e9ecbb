/*
 * Abstraction for running a Runnable, optionally with an ErrorTracker passed alongside the
 * command.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public interface TaskExecutor {
    void execute(@NonNull Runnable command);

    void execute(@NonNull Runnable command, @NonNull ErrorTracker errorTracker);
}

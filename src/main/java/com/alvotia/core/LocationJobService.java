package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the SDK's process running while location tracking is on: the job stays open from its start until the
 * scheduler cancels it.
 */
@Keep
@RequiresApi(26)
public class LocationJobService extends JobService {
    private static final AtomicBoolean running = new AtomicBoolean(false);

    public static boolean isJobServiceRunning() {
        return running.get();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParams) {
        if (!EnabledState.isEnabled()) {
            return false;
        }
        running.set(true);
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParams) {
        running.set(false);
        return false;
    }
}

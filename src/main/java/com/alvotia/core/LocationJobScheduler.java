/*
 * Lifecycle hooks for LocationJobService on API 26 and above: start cancels the job and stop
 * schedules it, both under the id from PrefKeys.JobKeys.getJobId(), so start removes any job stop
 * left pending. Below API 26 both do nothing.
 */
package com.alvotia.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

public class LocationJobScheduler implements LifecycleListener {
    private static final String TAG = LogTags.tagFor(LocationJobScheduler.class);

    @Override
    public void start(@NonNull final Context ctx) {
        if (FeatureFlags.isApi26OrAbove()) {
            final JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            if (jobScheduler != null) {
                jobScheduler.cancel(PrefKeys.JobKeys.getJobId());
            }
        }
    }

    @Override
    public void stop(@NonNull final Context ctx) {
        if (FeatureFlags.isApi26OrAbove()) {
            if (!LocationJobService.isJobServiceRunning()) {
                final JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);

                if (jobScheduler != null) {
                    final ComponentName jobService = new ComponentName(ctx, LocationJobService.class);
                    final JobInfo jobInfo =
                            new JobInfo.Builder(
                                    PrefKeys.JobKeys.getJobId(), jobService)
                                    .setOverrideDeadline(0L)
                                    .build();

                    jobScheduler.schedule(jobInfo);
                }
            }
        }
    }
}

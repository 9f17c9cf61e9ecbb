/*
 * initialize reloads and then cancels scheduled jobs on API 26 and above, then does the same for
 * alarms, while initializeWithOptions hands the context and options to InitStages.SDK.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

public class SdkInitializer implements ModuleInitializer {
    private static final String TAG = LogTags.tagFor(SdkInitializer.class);

    @Override
    public void initialize(Context context) {
        // Any throwable is swallowed, and one thrown in the job step also skips the alarm step.
        try {
            if (FeatureFlags.isApi26OrAbove()) {
                JobScheduleManager jobScheduler = JobScheduleManager.getInstance(context);
                jobScheduler.reloadJobs();
                jobScheduler.cancelAll();
            }

            AlarmScheduler alarmScheduler = AlarmScheduler.getInstance(context);
            alarmScheduler.reload();
            alarmScheduler.clearAll();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void initializeWithOptions(Context context, AlvotiaOptions opts) {
        InitStages.SDK.initialize(context, opts);
    }
}

package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

public class SchedulerManager implements ScanCallbacks {

    private final AlarmScheduler jobScheduler;
    private final JobScheduleManager alarmScheduler;
    @VisibleForTesting
    public AtomicBoolean scheduled;

    private boolean alarmMode;

    public SchedulerManager(@NonNull Context context, @Nullable JobScheduleManager alarmScheduler, @NonNull AlarmScheduler jobScheduler) {
        AppContextHolder.init(context);

        this.alarmScheduler = alarmScheduler;
        this.jobScheduler = jobScheduler;
        scheduled = new AtomicBoolean();
        alarmMode = true;
    }

    @RequiresApi(26)
    private void scheduleAlarm(int jobId) {
        alarmScheduler.removeJob(jobId);
    }

    private void scheduleJob(int jobId) {
        jobScheduler.cancel(jobId);
    }

    @RequiresApi(26)
    private boolean hasAlarm(int jobId) {
        return alarmScheduler.hasPendingJob(jobId);
    }

    private void rescheduleAll() {
        if(canSchedule()) {
            alarmScheduler.cancelAll();
        }

        jobScheduler.clearAll();
    }

    private boolean hasJob(int jobId) {
        return jobScheduler.isScheduled(jobId);
    }

    /**
     * Reset all registered jobs.
     */
    @Override
    public void onReset() {
        jobScheduler.reload();

        if (canSchedule()) {
            alarmScheduler.reloadJobs();
        }

        if(alarmMode) {
            if (isAlarmEnabled()) {
                jobScheduler.clearAll();
            } else if (canSchedule()) {
                alarmScheduler.cancelAll();
            }
        } else {
            rescheduleAll();
        }
    }

    @VisibleForTesting
    public boolean isAlarmEnabled() {
        return canSchedule() && scheduled.get();
    }

    @Override
    public void setFlagA(boolean enabled) {
        scheduled.set(enabled);
    }

    @Override
    public void onEvent(RemoteConfig remoteConfig) {
        final boolean alarmScheduled = remoteConfig.getBoolean(DecodedStrings.text009, false);
        final boolean allowWhileIdle = remoteConfig.getBoolean(DecodedStrings.text022, false);
        final boolean mode = BackgroundWakeup.isWakeupEnabled(OptionsManager.getInstance(AppContextHolder.getAppContext()).getOptions(), remoteConfig);

        setFlagA(alarmScheduled);
        setEnabled(allowWhileIdle);
        setFlag(mode);
    }

    @Override
    public void setLevel(int id) {
        if (canSchedule()) {
            scheduleAlarm(id);
        }

        scheduleJob(id);
    }

    @VisibleForTesting
    public boolean canSchedule() {
        return FeatureFlags.isApi26OrAbove() && alarmScheduler != null;
    }

    @Override
    public void setFlag(boolean alarmMode) {
        this.alarmMode = alarmMode;
    }

    @Override
    public void setEnabled(boolean v) {
        jobScheduler.setAllowWhileIdle(v);
    }

    @RequiresApi(26)
    private boolean scheduleAlarmFor(CollectionConfig requestConfig) {
        final RequestConfig2 request = JobSchedulerHelper.fromRequest(requestConfig);
        return alarmScheduler.submitJob(request);
    }

    private boolean scheduleJobFor(CollectionConfig requestConfig) {
        final JobInfo2 info = JobInfo2.fromRequest(requestConfig);
        return jobScheduler.schedule(info);
    }

    @Override
    public boolean isStateActive(int state) {
        return hasJob(state) || (canSchedule() && hasAlarm(state));
    }

    @Override
    public boolean onResult(CollectionConfig requestConfig) {
        if (alarmMode) {
            switch (requestConfig.getEndpoint()) {
                case "alarm":
                    return scheduleJobFor(requestConfig);
                case "job":
                    return canSchedule() && scheduleAlarmFor(requestConfig);
                case "optimized":
                    break;
            }

            // Any other mode uses the alarm scheduler only while alarms are enabled
            return isAlarmEnabled() ? scheduleAlarmFor(requestConfig) : scheduleJobFor(requestConfig);
        }

        return false;
    }
}

/*
 * Keeps two persisted job maps and mirrors them into the Android JobScheduler. pendingJobs holds
 * entries with elapsed-realtime deadlines. Only the earliest entry is passed to scheduleJob, and
 * its time is stored so an unchanged earliest deadline is not scheduled again. syncJobs hands
 * every job due within the next five minutes to the scheduler and re-adds those with a size.
 * scheduledJobs holds jobs without a deadline, which go straight to the scheduler. Every change to
 * a map is saved to JobStorage at once, the public mutators synchronize on the one instance that
 * getInstance shares, and scheduleNext runs after each change to pendingJobs.
 */
package com.alvotia.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RequiresApi(api = Build.VERSION_CODES.O)
public class JobScheduleManager {
    /**
     * Look-ahead window for syncJobs: any pending job due within 300000 ms of now goes to the
     * scheduler at once.
     */
    @VisibleForTesting
    public static final long checkIntervalMillis = TimeUnit.MINUTES.toMillis(5);
    private static final String tag = LogTags.tagFor(JobScheduleManager.class);
    @MarkerAnnotation
    private static final AtomicReference<JobScheduleManager> instance = new AtomicReference<>();
    @VisibleForTesting
    public Map<String, SequencedEntry> pendingJobs;
    @VisibleForTesting
    public Map<String, SequencedEntry> scheduledJobs;
    private final JobStorage storage;
    private final CacheEvictor jobSelector;
    private final JobScheduler jobScheduler;

    private JobScheduleManager(final Context context) {
        // Sets up the application context holder first, because the scheduler service is looked up
        // through it; the service may be null, and several paths check for that.
        AppContextHolder.init(context);
        storage = new JobStorage(context);
        jobSelector = new CacheEvictor();
        jobScheduler = (JobScheduler) AppContextHolder
                .getAppContext()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        pendingJobs = new HashMap<>();
        scheduledJobs = new HashMap<>();
    }

    /**
     * Schedules the entry that findMin picks when its time differs from the stored next job time.
     * An entry already in the past is removed and saved, then the search repeats until a future
     * entry turns up or the map is empty, which cancels the shared job. Example: stored 1000, now
     * 2000, minimum 1500 is dropped, and the next minimum, 5000, is scheduled and stored.
     */
    private void scheduleNext() {
        SequencedEntry candidate = jobSelector.findMin(pendingJobs);
        if (candidate == null) {
            resetJobs();
        } else {
            long nextTime = candidate.getTimestamp();
            // A time equal to the stored one counts as already scheduled, so nothing is redone,
            // even if that time has passed.
            if (storage.getNextJobTime() != nextTime) {
                if (nextTime >= SystemClock.elapsedRealtime()) {
                    scheduleJob(candidate);
                    storage.setNextJobTime(nextTime);
                    onDelayChanged(nextTime);
                } else {
                    pendingJobs.remove(candidate.getName());
                    storage.saveJobs(pendingJobs);
                    scheduleNext();
                }
            }
        }
    }

    public static JobScheduleManager getInstance(@NonNull final Context context) {
        // If two threads race on first use, compareAndSet keeps the instance stored first and both
        // callers return it; the other new instance is discarded.
        JobScheduleManager result = instance.get();
        if (result == null) {
            instance.compareAndSet(null, new JobScheduleManager(context));
            result = instance.get();
        }
        return result;
    }

    /**
     * Cancels the shared job id and stores 0, so the next non-zero candidate differs from the
     * stored time and is scheduled.
     */
    private void resetJobs() {
        if (jobScheduler != null) {
            jobScheduler.cancel(PrefKeys.JOB_ID.getValue());
        }
        storage.setNextJobTime(0L);
    }

    /**
     * Replaces both in-memory maps with the stored copies, which discards any change not yet
     * saved.
     */
    public synchronized void reloadJobs() {
        pendingJobs = storage.getJobs();
        scheduledJobs = storage.getAgelessJobs();
    }

    public synchronized void syncJobs() {
        pendingJobs = storage.getJobs();
        if (storage.isRebooted()) {
            // Keeps only the jobs whose payload is verbose
            pendingJobs = filterValid(pendingJobs);
            storage.saveJobs(pendingJobs);
        }
        long now = SystemClock.elapsedRealtime();
        // Entries due before now plus the window are taken out of the pending map before any
        // repeats are put back, so a repeating job's new entry replaces the old one rather than
        // doubling it.
        List<SequencedEntry> activeEntries = jobSelector.selectOlderThan(pendingJobs, now + checkIntervalMillis);
        if (!activeEntries.isEmpty()) {
            jobSelector.removeAll(pendingJobs, activeEntries);
            Collections.sort(activeEntries);
            for (SequencedEntry sequencedEntry : activeEntries) {
                enqueueJob(sequencedEntry);
                RequestConfig2 job = sequencedEntry.getPayload();
                if (job.hasSize()) {
                    // Time left before the entry was due, or 0 if it is overdue; due at 10000 with
                    // now at 8000 gives 2000, and a size of 60000 then puts the next deadline
                    // 62000 ms ahead.
                    long jobTimestamp = sequencedEntry.getTimestamp() > now ?
                            (sequencedEntry.getTimestamp() - now) : 0;
                    long timeout = SystemClock.elapsedRealtime() + jobTimestamp + job.getSize();
                    // The same deadline on the wall clock, stored next to the elapsed-realtime
                    // one.
                    long timestamp = System.currentTimeMillis() + jobTimestamp + job.getSize();
                    // Keeps the repeat only when the remaining delay plus the size is positive.
                    if (timeout > SystemClock.elapsedRealtime()) {
                        pendingJobs.put(Integer.toString(job.getCode()), new SequencedEntry(job, timeout, timestamp));
                    }
                }
            }
            storage.saveJobs(pendingJobs);
        }
        // Runs even when nothing was due, so the earliest remaining entry is scheduled after any
        // removal.
        scheduleNext();
    }

    @NonNull
    private Map<String, SequencedEntry> filterValid(@NonNull Map<String, SequencedEntry> jobs) {
        Map<String, SequencedEntry> result = new HashMap<>();
        for (Map.Entry<String, SequencedEntry> entry : jobs.entrySet()) {
            SequencedEntry sequencedJob = entry.getValue();
            if (sequencedJob != null) {
                RequestConfig2 job = sequencedJob.getPayload();
                if (job != null && job.isVerbose()) {
                    result.put(entry.getKey(), sequencedJob);
                }
            }
        }
        return result;
    }

    /**
     * Creates the shared instance if needed just to clear its storage; the in-memory maps keep
     * their contents.
     */
    public static void clearStorage(@NonNull final Context context) {
        getInstance(context).storage.clear();
    }

    /**
     * Schedules an ageless job
     *
     * @param code code to get a job from scheduledJobs
     */
    public synchronized void unscheduleJob(final int code) {
        // Reloads ageless jobs from storage and prunes them after a reboot, then hands the job
        // with this code to the scheduler. A job without a size is then removed and the change
        // saved, while a job with a size stays for later calls.
        scheduledJobs = storage.getAgelessJobs();
        if (storage.isRebooted()) {
            // Keeps only the jobs whose payload is verbose
            scheduledJobs = filterValid(scheduledJobs);
            storage.saveAgelessJobs(scheduledJobs);
        }
        String key = Integer.toString(code);
        SequencedEntry timedJob = scheduledJobs.get(key);
        if (timedJob != null) {
            enqueueJob(timedJob);
            RequestConfig2 job = timedJob.getPayload();
            if (job != null && !job.hasSize()) {
                scheduledJobs.remove(key);
                storage.saveAgelessJobs(scheduledJobs);
            }
        }
    }

    /**
     * Any Throwable from schedule is caught and dropped, so callers get no sign that a job was
     * rejected.
     */
    private void enqueueJob(@NonNull SequencedEntry timedJob) {
        if (jobScheduler != null) {
            JobInfo build = JobSchedulerHelper.buildJob(AppContextHolder.getAppContext(), timedJob);
            try {
                jobScheduler.schedule(build);
            } catch (Throwable ignored) {
            }
        }
    }

    private void scheduleJob(final SequencedEntry timedJob) {
        if (jobScheduler != null) {
            // A positive priority uses the shared PrefKeys.JOB_ID, so a later such job replaces
            // the earlier one in JobScheduler, which keeps one job per id; otherwise the job's own
            // code is the id.
            final int jobId = timedJob.getPriority() > 0 ? PrefKeys.JOB_ID.getValue() :
                    timedJob.getPayload().getCode();
            ComponentName component = new ComponentName(AppContextHolder.getAppContext(), JobTriggeredService.class);
            JobInfo build = JobSchedulerHelper.buildPeriodicJob(AppContextHolder.getAppContext(),
                    timedJob, jobId, component);
            try {
                jobScheduler.schedule(build);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Clears and saves the pending jobs, so scheduleNext cancels the shared job, then cancels each
     * ageless job by code while scheduledJobs and its stored copy stay as they are.
     */
    public synchronized void cancelAll() {
        pendingJobs.clear();
        storage.saveJobs(pendingJobs);
        scheduleNext();
        for (SequencedEntry sequencedEntry : scheduledJobs.values()) {
            jobScheduler.cancel(sequencedEntry.getPayload().getCode());
        }
    }

    /**
     * Saves the job as ageless and schedules it at once.
     */
    private void addJob(RequestConfig2 job) {
        SequencedEntry sequencedEntry = new SequencedEntry(job);
        scheduledJobs.put(sequencedEntry.getName(), sequencedEntry);
        storage.saveAgelessJobs(scheduledJobs);
        scheduleJob(sequencedEntry);
    }

    public synchronized void removeJob(int jobId) {
        String key = Integer.toString(jobId);
        // The key may be in either map or both; a pending removal picks the earliest job again,
        // and an ageless removal cancels the scheduler job with this id.
        if (pendingJobs.containsKey(key) && pendingJobs.get(key) != null) {
            pendingJobs.remove(key);
            storage.saveJobs(pendingJobs);
            scheduleNext();
        }
        if (scheduledJobs.containsKey(key) && scheduledJobs.get(key) != null) {
            scheduledJobs.remove(key);
            storage.saveAgelessJobs(scheduledJobs);
            jobScheduler.cancel(jobId);
        }
    }

    private void onDelayChanged(long nextJobTime) {
    }

    private void onJobAdded(SequencedEntry job) {
    }

    public synchronized boolean hasPendingJob(int code) {
        // True if the shared job id or this code has a job pending in JobScheduler.
        return jobScheduler.getPendingJob(PrefKeys.JOB_ID.getValue()) != null ||
                jobScheduler.getPendingJob(code) != null;
    }

    /**
     * A job that is not active and has a positive delay goes to pendingJobs, with the size taking
     * precedence over the interval; size 0 and interval 30000 give a deadline 30000 ms ahead. Any
     * other job becomes an ageless job scheduled at once, and true is returned either way.
     */
    public synchronized boolean submitJob(@NonNull RequestConfig2 job) {
        if (!job.isActive()) {
            long delay = job.getSize() != 0 ? job.getSize() : job.getInterval();
            if (delay > 0) {
                long timeout = SystemClock.elapsedRealtime() + delay;
                long timestamp = System.currentTimeMillis() + delay;
                SequencedEntry timedJob = new SequencedEntry(job, timeout, timestamp);
                onJobAdded(timedJob);
                pendingJobs.put(timedJob.getName(), timedJob);
                storage.saveJobs(pendingJobs);
                scheduleNext();
                return true;
            }
        }
        addJob(job);
        return true;
    }
}

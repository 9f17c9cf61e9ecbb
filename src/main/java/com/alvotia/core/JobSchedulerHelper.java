/*
 * Turns request configuration into JobScheduler JobInfo objects and turns a running job's
 * parameters back into an Intent. fromRequest fills a RequestConfig2; buildJob and
 * buildPeriodicJob read it from a SequencedEntry, write shared extras through putCommonExtras and
 * choose persistable or transient extras by the verbose flag. toIntent reads the same keys back,
 * so writers and reader must stay in step.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

@RequiresApi(26)
public class JobSchedulerHelper {

    /**
     * Initial backoff of 30 seconds, 30000 ms, applied to each job built by buildPeriodicJob.
     */
    private static final long backoffDelay = TimeUnit.SECONDS.toMillis(30);

    /**
     * Value 1 selects exponential backoff; every other value, including 0 and negatives, selects
     * linear.
     */
    public static int mapBooleanFlag(int flag) {
        if (flag == 1) {
            return JobInfo.BACKOFF_POLICY_EXPONENTIAL;
        }
        return JobInfo.BACKOFF_POLICY_LINEAR;
    }

    /**
     * Maps 1, 2 and 3 to any, unmetered and not-roaming networks; every other value means no
     * network requirement.
     */
    public static int mapNetworkType(int type) {
        if (type == 1) {
            return JobInfo.NETWORK_TYPE_ANY;
        } else if (type == 2) {
            return JobInfo.NETWORK_TYPE_UNMETERED;
        } else if (type == 3) {
            return JobInfo.NETWORK_TYPE_NOT_ROAMING;
        }

        return JobInfo.NETWORK_TYPE_NONE;
    }

    /**
     * Builds a one-shot job whose id is the config code and whose service is the config's target
     * class; an override deadline of 0 makes it due at once.
     */
    public static JobInfo buildJob(Context context, @NonNull SequencedEntry request) {
        RequestConfig2 config = request.getPayload();
        ComponentName serviceName = new ComponentName(context, config.getTargetClass());
        JobInfo.Builder builder = new JobInfo.Builder(config.getCode(), serviceName);
        BundleMap extras = config.getStrategy();

        // Verbose configs carry data in a PersistableBundle set as regular extras; others use a
        // plain Bundle as transient extras, which JobScheduler keeps in memory only and does not
        // save across reboots.
        if (config.isVerbose()) {
            PersistableBundle bundle = new PersistableBundle();
            putCommonExtras(bundle, request);

            if (extras != null) {
                bundle.putPersistableBundle(PrefKeys.ExtraKeys.bundleKey(), BundleConverter.toPersistableBundle(extras));
            }

            builder.setExtras(bundle);
        } else {
            Bundle bundle = new Bundle();
            putCommonExtras(bundle, request);

            if (extras != null) {
                bundle.putBundle(PrefKeys.ExtraKeys.bundleKey(), BundleConverter.toBundle(extras));
            }

            builder.setTransientExtras(bundle);
        }

        return builder
            .setOverrideDeadline(0)
            .build();
    }

    /**
     * Builds a job for the given id and service: periodic when the config has a size, otherwise
     * one-off with optional latency and deadline, then adds extras, network, backoff and charging
     * constraints.
     */
    @SuppressLint("MissingPermission")
    public static JobInfo buildPeriodicJob(Context context, @NonNull SequencedEntry request, int code, ComponentName serviceName) {
        RequestConfig2 config = request.getPayload();
        JobInfo.Builder builder = new JobInfo.Builder(code, serviceName);

        // Periodic timing and latency or deadline stay in separate branches because
        // JobInfo.Builder.build rejects a periodic job that also sets a minimum latency or
        // override deadline.
        if (config.hasSize()) {
            if (config.getDeadline() != null) {
                builder.setPeriodic(config.getSize(), config.getDeadline());
            } else {
                builder.setPeriodic(config.getSize());
            }

        } else {
            if (config.getInterval() > 0) {
                builder.setMinimumLatency(config.getInterval());
            }

            if (config.getOffset() > 0) {
                builder.setOverrideDeadline(config.getOffset());
            }
        }

        BundleMap extras = config.getStrategy();

        if (config.isVerbose()) {
            PersistableBundle bundle = new PersistableBundle();
            putCommonExtras(bundle, request);

            if (extras != null) {
                bundle.putPersistableBundle(PrefKeys.ExtraKeys.bundleKey(), BundleConverter.toPersistableBundle(extras));
            }

            // Only verbose jobs are marked persisted, matching their persistable extras;
            // JobScheduler does not allow transient extras on a persisted job.
            builder
                .setPersisted(true)
                .setExtras(bundle);

        } else {
            Bundle bundle = new Bundle();
            putCommonExtras(bundle, request);

            if (extras != null) {
                bundle.putBundle(PrefKeys.ExtraKeys.bundleKey(), BundleConverter.toBundle(extras));
            }

            builder.setTransientExtras(bundle);
        }


        // On API 34 and above the network constraint is set only while ACCESS_NETWORK_STATE is
        // granted; without it the job is built with no network requirement.
        if (FeatureFlags.isApi34OrAbove()) {
            String perm = "android.permission.ACCESS_NETWORK_STATE";

            if (FeatureFlags.hasPermission(context, perm)) {
                builder.setRequiredNetworkType(mapNetworkType(config.getMaxAttempts()));
            }
        } else {
            builder.setRequiredNetworkType(mapNetworkType(config.getMaxAttempts()));
        }

        return builder
            .setBackoffCriteria(backoffDelay, mapBooleanFlag(config.getPriority()))
            .setRequiresCharging(config.isRequired())
            .build();
    }

    /**
     * Persistable extras win when present and non-empty; otherwise the transient extras are read,
     * so one method serves jobs from both builders.
     */
    public static Intent toIntent(JobParameters params) {
        BaseBundle data;

        if (params.getExtras() != null && !params.getExtras().isEmpty()) {
            data = params.getExtras();
        } else {
            data = params.getTransientExtras();
        }

        String action = data.getString(PrefKeys.ExtraKeys.actionKey());
        Bundle extras = new Bundle();

        if (data.containsKey(PrefKeys.ExtraKeys.bundleKey())) {
            // The nested bundle was stored with a type matching its container, so the container's
            // concrete type decides how to read it back.
            if (data instanceof PersistableBundle) {
                extras.putAll(((PersistableBundle) data).getPersistableBundle(PrefKeys.ExtraKeys.bundleKey()));
            } else {
                extras.putAll(((Bundle) data).getBundle(PrefKeys.ExtraKeys.bundleKey()));
            }
        }

        if (data.containsKey(PrefKeys.TimingKeys.timeKey())) {
            extras.putLong(PrefKeys.TimingKeys.timeKey(), data.getLong(PrefKeys.TimingKeys.timeKey()));
        }

        if (data.containsKey(PrefKeys.TimingKeys.sourceKey())) {
            extras.putString(PrefKeys.TimingKeys.sourceKey(), data.getString(PrefKeys.TimingKeys.sourceKey()));
        }

        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(extras);

        return intent;
    }

    public static RequestConfig2 fromRequest(CollectionConfig request) {
        RequestConfig2.Builder builder = new RequestConfig2.Builder();

        if (request.isRetryable()) {
            builder.setSize(request.getStartTime()).setDeadline(request.getMode());
        } else {
            builder.setInterval(request.getDuration()).setOffset(request.getTimeout());
        }

        return builder
            .setPriority(request.getPriority())
            .setTag(request.getName())
            .setLabel(request.getToken())
            .setCode(request.getVersion())
            .setMaxAttempts(request.getRetryCount())
            .setRequired(request.isDebug())
            .setTargetClass(request.getTargetType())
            .setStrategy(request.getScanMode())
            .setActive(request.isActive())
            .setVerbose(request.isEnabled())
            .build();
    }

    private static void putCommonExtras(BaseBundle bundle, SequencedEntry request) {
        RequestConfig2 config = request.getPayload();
        bundle.putString(PrefKeys.ExtraKeys.actionKey(), config.getTag());
        bundle.putString(PrefKeys.ExtraKeys.labelKey(), config.getLabel());

        // Timing extras are written only when interval and offset are both positive: interval 5000
        // with offset 10000 writes them, interval 0 skips them, and toIntent then copies nothing
        // for those keys.
        if (config.getInterval() > 0 && config.getOffset() > 0) {
            bundle.putLong(PrefKeys.TimingKeys.timeKey(), request.getPriority());
            bundle.putString(PrefKeys.TimingKeys.sourceKey(), "job_scheduler");
        }
    }
}

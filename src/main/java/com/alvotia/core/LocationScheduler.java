package com.alvotia.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class LocationScheduler implements Scheduler2 {
    private static final String TAG = TagUtils.tagFor(LocationScheduler.class);
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final int JOB_ID = 22;

    private final ScanCallbacks jobScheduler;

    public LocationScheduler(Context context, ScanCallbacks jobScheduler) {
        ContextHolder.init(context);
        this.jobScheduler = jobScheduler;
    }

    @Override
    public void schedule() {
        CollectionConfig.Builder builder = new CollectionConfig.Builder()
                .setName(PrefKeys.JOB_NAME.getKey())
                .setTag(PrefKeys.LOCATION_RECEIVER.getAction())
                .setReceiver(ActionNames.describeAction(PrefKeys.LOCATION_RECEIVER.getAction()))
                .setIntervalMillis(ONE_DAY_MILLIS)
                .setDelayMillis(ONE_DAY_MILLIS)
                .setFlexMillis(ONE_DAY_MILLIS)
                .setReceiverClass(AlvotiaCommonReceiver.class);
        if (FeatureFlags.isApi26OrAbove()) {
            builder.setServiceClass(JobTriggeredService.class);
        }
        jobScheduler.onResult(builder.build());
    }

    @Override
    public void cancel() {
        jobScheduler.setEnabled(PrefKeys.JOB_NAME.getKey());
    }

    @Override
    public void clear() {
        jobScheduler.setLevel(JOB_ID);
        jobScheduler.setEnabled(PrefKeys.ENABLED_FLAG.getKey());
        jobScheduler.setEnabled(PrefKeys.ENABLED_FLAG.getValue());
    }
}

/*
 * Reports this app's standby bucket through the platform UsageStatsManager. getCount returns the
 * current bucket, and getItems converts this app's usage events in a time range into Event2
 * records. Both return null below API 28. The constructor fetches the manager only when
 * FeatureFlags.isAllowed is true.
 */
package com.alvotia.core;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class StandbyBucketMonitor implements ValueSource {

    private UsageStatsManager usageStatsManager;

    public StandbyBucketMonitor(Context context) {
        AppContextHolder.init(context);
        if (FeatureFlags.isAllowed()) {
            usageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        }
    }

    @Override
    public Integer getCount() {
        Integer result = null;
        if (FeatureFlags.isApi28OrAbove()) {
            result = usageStatsManager.getAppStandbyBucket();
        }
        return result;
    }

    @VisibleForTesting
    public static String describeEventType(int eventType) {
        String result = "unknown";
        // 11 is the platform's STANDBY_BUCKET_CHANGED event type; every other type is labeled
        // "unknown".
        if (eventType == 11) {
            result = "standby_bucket_changed";
        }
        return result;
    }

    @Nullable
    @Override
    public List<Event2> getItems(long startTime, long endTime) {
        List<Event2> items = null;
        if (FeatureFlags.isApi28OrAbove()) {
            UsageEvents stats = usageStatsManager.queryEventsForSelf(startTime, endTime);
            // When the range has no events, an empty list comes back, not null.
            items = new ArrayList<>();
            while (stats.hasNextEvent()) {
                UsageEvents.Event currentEvent = new UsageEvents.Event();
                stats.getNextEvent(currentEvent);
                Event2 item = new Event2.Builder()
                        .setType(describeEventType(currentEvent.getEventType()))
                        .setCode(Integer.valueOf(currentEvent.getAppStandbyBucket()))
                        .setTimestamp(currentEvent.getTimeStamp())
                        .build();
                items.add(item);
            }
        }

        return items;
    }
}

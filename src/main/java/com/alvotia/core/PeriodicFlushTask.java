/*
 * On each onComplete, reads the current region config from RegionConfigManager and publishes it on
 * the event bus, skipping the publish when the config is empty.
 */
package com.alvotia.core;

import android.content.Context;

public class PeriodicFlushTask implements Updatable {

    private static final String TAG = LogTags.tagFor(PeriodicFlushTask.class);
    private final EventBus2 eventBus;

    public PeriodicFlushTask(Context context, EventBus2 eventBus) {

        AppContextHolder.init(context);

        this.eventBus = eventBus;
    }

    @Override
    public void onComplete() {
        OptionalFilter logRegionConfig = RegionConfigManager.getInstance().getRegionConfig();

        if (!logRegionConfig.isEmpty()) {
            eventBus.publish(logRegionConfig);
        }
    }
}

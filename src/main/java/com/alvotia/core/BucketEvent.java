package com.alvotia.core;

import androidx.annotation.Nullable;

/**
 * The app's current standby bucket, published on the event bus.
 */
public class BucketEvent implements Describable {
    @Nullable
    private final Integer bucket;

    public BucketEvent(@Nullable Integer bucket) {
        this.bucket = bucket;
    }

    @Nullable
    public Integer getBucket() {
        return bucket;
    }
}

/*
 * Flattens a policy configuration into a serializable map: its priority and label go under two
 * storage keys, and each threshold entry becomes a small map in a list under a third key, in the
 * sorted map's ascending key order.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class BucketReport {

    private Integer version;
    private String name;
    private SortedMap<Integer, Integer> buckets;

    public BucketReport(PolicyConfig policyConfig) {
        this.version = policyConfig.getPriority();
        this.name = policyConfig.getLabel();
        this.buckets  = policyConfig.getThresholds();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> result = new HashMap<>();

        MapUtils.putIfNotNull(result, StorageKeys.KEY_PRIMARY, version);
        MapUtils.putIfNotNull(result, StorageKeys.KEY_SECONDARY, name);
        // A null thresholds map from the policy config would throw NullPointerException here; an
        // empty one yields an empty list, which is still stored.
        ArrayList<Map<String, Serializable>> bucketsList = new ArrayList<>(buckets.size());
        for (Map.Entry<Integer, Integer> bucket : buckets.entrySet()) {
            bucketsList.add(bucketToMap(bucket.getKey(), bucket.getValue()));
        }
        MapUtils.putIfNotNull(result, StorageKeys.KEY_TERTIARY, bucketsList);

        return result;
    }

    /**
     * The first key is always present, while the second is left out when the value is null.
     */
    private Map<String, Serializable> bucketToMap(int first, Integer second) {
        Map<String, Serializable> result = new HashMap<>();

        result.put(JsonKeys.KEY_FIRST, first);
        MapUtils.putIfNotNull(result, JsonKeys.KEY_SECOND, second);

        return result;
    }
}

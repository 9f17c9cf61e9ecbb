/*
 * Flattens a JobInfo2 into public fields for JSON through PayloadJsonCodec2 and rebuilds a
 * JobInfo2 from them. The receiver class is stored by name and looked up again with Class.forName,
 * and the constraint bundle is stored as its value map.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

public class TaskRecord implements JsonSerializable {
    private static final String TAG = LogTags.tagFor(TaskRecord.class);

    public int kind;

    public String key;

    public String className;

    public String tag;

    public long createdAt;

    public long updatedAt;

    public Map<String, Object> params;

    public int priority;

    public JobInfo2 toTask() {
        BundleMap bundle = null;

        // No params means no constraints bundle; otherwise the map is wrapped in a new BundleMap.
        if (params != null) {
            bundle = new BundleMap(params);
        }

        Class<?> componentClass = null;

        // If the named class cannot be found, the receiver class stays null and the task is still
        // built.
        try {
            componentClass = Class.forName(className);
        } catch (ClassNotFoundException e) {}

        // The pairing must match the JobInfo2 constructor below: kind is the job id, key the name,
        // createdAt the delay, updatedAt the interval and priority the flags.
        JobInfo2.JobInfoBuilder builder = new JobInfo2.JobInfoBuilder()
                .setJobId(kind)
                .setIntervalMillis(updatedAt)
                .setDelayMillis(createdAt)
                .setName(key)
                .setTag(tag)
                .setReceiverClass(componentClass)
                .setConstraints(bundle)
                .setFlags(priority);

        return builder.build();
    }

    public TaskRecord() {}

    public TaskRecord(@NonNull JobInfo2 job) {
        kind = job.getJobId();
        key = job.getName();
        className = job.getReceiverClass() != null ? job.getReceiverClass().getName() : null;
        tag = job.getTag();
        createdAt = job.getDelayMillis();
        updatedAt = job.getIntervalMillis();
        params = job.getConstraints() != null ? job.getConstraints().getValues() : null;
        priority = job.getFlags();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return PayloadJsonCodec2.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        PayloadJsonCodec2.fromJson(this, json);
    }

    public TaskRecord(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }
}

/*
 * Holds a RequestConfig2's values in public fields so they can be turned into JSON and back
 * through TelemetryJsonCodec. One constructor copies a RequestConfig2 in, toResult builds a
 * RequestConfig2 from the fields, and the JSON constructor starts from defaults and lets the codec
 * fill the fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.didi.security.external.StringBuilderFactory;

import java.util.Map;

import org.json.JSONObject;

public class ReportEntry implements JsonSerializable {
    private static final String tag = LogTags.tagFor(ReportEntry.class);
    public int level;
    public long startTime;
    public long endTime;
    public long timestamp;
    public String className;
    public String methodName;
    public String fileName;
    public Map<String, Object> extras;
    public int lineNumber;
    public int threadId;
    public boolean synthetic;
    public Long durationMillis;
    public boolean nativeFrame;
    public boolean complete;

    public ReportEntry() {}

    @Override
    public JSONObject toJson() throws SerializationException {
        return TelemetryJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        TelemetryJsonCodec.fromJson(this, object);
    }

    /**
     * Field names differ from the getters they copy, for example level takes getCode() and
     * threadId takes getPriority(). toResult passes each field back to the matching setter, so
     * both mappings must change together.
     */
    public ReportEntry(@NonNull RequestConfig2 setting) {
        this.level = setting.getCode();
        this.startTime = setting.getSize();
        this.endTime = setting.getOffset();
        this.timestamp = setting.getInterval();
        // Only the class name is kept; a null target class stays null.
        this.className = setting.getTargetClass() != null ? setting.getTargetClass().getName() : null;
        this.methodName = setting.getTag();
        this.fileName = setting.getLabel();
        // Stores the strategy's value map, or null when there is no strategy.
        this.extras = setting.getStrategy() != null ? setting.getStrategy().getValues() : null;
        this.lineNumber = setting.getMaxAttempts();
        this.threadId = setting.getPriority();
        this.synthetic = setting.isRequired();
        this.durationMillis = setting.getDeadline();
        this.nativeFrame = setting.isActive();
        this.complete = setting.isVerbose();
    }

    /**
     * Converts this entry to a {@link RequestConfig2}
     *
     * @return {@link RequestConfig2}
     */
    public RequestConfig2 toResult() {
        // A null extras map gives a null strategy, not an empty BundleMap.
        BundleMap extra = this.extras != null ? new BundleMap(this.extras) : null;
        Class targetClass = null;
        try {
            /**
             * If the class cannot be found, we continue with null value
             */
            if (this.className != null) {
                // Class.forName loads and initializes the class; a name that does not resolve
                // leaves the target class null.
                targetClass = Class.forName(this.className);
            }
        } catch (ClassNotFoundException e) {
            StringBuilderFactory.newBuilder("Could not find class ").append(this.className);
        }
        return new RequestConfig2.Builder()
                .setCode(this.level)
                .setSize(this.startTime)
                .setOffset(this.endTime)
                .setInterval(this.timestamp)
                .setTargetClass(targetClass)
                .setTag(this.methodName)
                .setLabel(this.fileName)
                .setStrategy(extra)
                .setMaxAttempts(this.lineNumber)
                .setPriority(this.threadId)
                .setRequired(this.synthetic)
                .setDeadline(this.durationMillis)
                .setActive(this.nativeFrame)
                .setVerbose(this.complete)
                .build();
    }

    /**
     * Initialization of {@link ReportEntry} object.
     *
     * @param jsonObject JSONObject to read the values from.
     * @throws SerializationException if the JSON cannot be read
     */
    public ReportEntry(@NonNull JSONObject jsonObject) throws SerializationException {
        // The no-arg constructor runs first, so every field holds its Java default before the
        // codec reads the object.
        this();
        fromJson(jsonObject);
    }
}

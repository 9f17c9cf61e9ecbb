package com.alvotia.core;

import androidx.annotation.NonNull;

public class DeviceRecord2 implements Comparable<DeviceRecord2>, Describable {

    private ContextData context;
    @NonNull
    private final ContextInfo options;
    private final long timestamp;
    private final Long expiry;
    private final String description;
    private final String traceId;
    private final String reason;
    private final String token;
    private final String source;
    private final Long duration;
    private final String appId;
    @NonNull
    private final String module;
    private Long elapsed;

    public DeviceRecord2(@NonNull DeviceRecord2 record) {
        this.context = record.getContext();
        this.appId = record.getAppId();
        this.timestamp = record.getTimestamp();
        this.token = record.getToken();
        this.options = record.getOptions();
        this.module = record.getModule();
        this.duration = record.getDuration();
        this.traceId = record.getTraceId();
        this.source = record.getSource();
        this.elapsed = record.getElapsed();
        this.description = record.getDescription();
        this.reason = record.getReason();
        this.expiry = record.getExpiry();
    }

    private DeviceRecord2(DeviceRecordBuilder builder) {
        this.context = DeviceRecordBuilder.getContext(builder);
        this.timestamp = DeviceRecordBuilder.getTimestamp(builder) != 0 ? DeviceRecordBuilder.getTimestamp(builder) : RecordDefaults.getInstance().getTimestamp();
        this.appId = DeviceRecordBuilder.getAppId(builder) != null ? DeviceRecordBuilder.getAppId(builder) : RecordDefaults.getInstance().getAppId();
        this.expiry = DeviceRecordBuilder.getExpiry(builder);
        this.token = DeviceRecordBuilder.getToken(builder);
        this.options = buildOptions(builder);
        this.module = DeviceRecordBuilder.getModule(builder);
        this.duration = DeviceRecordBuilder.getDuration(builder) != null ? DeviceRecordBuilder.getDuration(builder) : DurationDefaults.getInstance().getDuration();
        this.traceId = DeviceRecordBuilder.getTraceId(builder);
        this.source = DeviceRecordBuilder.getSource(builder);
        this.elapsed = DeviceRecordBuilder.getElapsed(builder);
        this.description = DeviceRecordBuilder.getDescription(builder);
        this.reason = DeviceRecordBuilder.getReason(builder);
    }

    private ContextInfo buildOptions(final DeviceRecordBuilder builder) {
        return (DeviceRecordBuilder.getOptions(builder) != null ?
                DeviceRecordBuilder.getOptions(builder).toBuilder() :
                new ContextInfo.Builder())
                .setTenantId(DeviceRecordBuilder.getModule(builder))
                .setSessionId(DeviceRecordBuilder.getToken(builder))
                .setInstallId(DeviceRecordBuilder.getTraceId(builder))
                .setClientVersion(DeviceRecordBuilder.getSource(builder))
                .build();
    }

    // Turns the stored elapsed value into its offset from the given base.
    public void rebaseElapsed(final long base) {
        this.elapsed = (this.elapsed != null) ? base - this.elapsed : null;
    }

    public boolean hasContext() {
        return this.context != null;
    }

    public void clearElapsed() {
        this.elapsed = null;
    }

    public String getReason() {
        return this.reason;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTraceId() {
        return this.traceId;
    }

    @NonNull public String getModule() {
        return this.module;
    }

    public void setContext(@NonNull ContextData context) {
        this.context = context;
    }

    public ContextData getContext() {
        return this.context;
    }

    public String getSource() {
        return this.source;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public Long getElapsed() {
        return this.elapsed;
    }

    public Long getExpiry(){
        return this.expiry;
    }

    public long getDuration() {
        return this.duration;
    }

    @NonNull public ContextInfo getOptions() {
        return this.options;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getToken() {
        return this.token;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public DeviceRecordBuilder toBuilder() {
        return new DeviceRecordBuilder()
                .setContext(context)
                .setTimestamp(timestamp)
                .setAppId(appId)
                .setExpiry(expiry)
                .setToken(token)
                .setOptions(options)
                .setModule(module)
                .setDuration(duration)
                .setTraceId(traceId)
                .setSource(source)
                .setElapsed(elapsed)
                .setDescription(description)
                .setReason(reason);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DeviceRecord2 record = (DeviceRecord2) o;

        if (timestamp != record.timestamp) return false;
        if (context != null ? !context.equals(record.context) : record.context != null)
            return false;
        if (appId != null ? !appId.equals(record.appId) : record.appId != null) return false;
        if (token != null ? !token.equals(record.token) : record.token != null) return false;
        if (!options.equals(record.options)) return false;
        if (!module.equals(record.module)) return false;
        if (duration != null ? !duration.equals(record.duration) : record.duration != null)
            return false;
        if (traceId != null ? !traceId.equals(record.traceId) : record.traceId != null)
            return false;
        if (source != null ? !source.equals(record.source) : record.source != null) return false;
        if (elapsed != null ? !elapsed.equals(record.elapsed) : record.elapsed != null) return false;
        if (description != null ? !description.equals(record.description)
                : record.description != null) return false;
        if (reason != null ? !reason.equals(record.reason) : record.reason != null) return false;
        return expiry != null ? expiry.equals(record.expiry) : record.expiry == null;
    }

    @Override
    public int hashCode() {
        int result = context != null ? context.hashCode() : 0;
        result = 31 * result + (appId != null ? appId.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + options.hashCode();
        result = 31 * result + module.hashCode();
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (elapsed != null ? elapsed.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (expiry != null ? expiry.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(final DeviceRecord2 record) {
        return record != null ? Long.compare(timestamp, record.timestamp) : 0;
    }

    public static class DeviceRecordBuilder {

        private ContextData context;
        private ContextInfo options;
        private String source;
        private Long expiry;
        private String traceId;
        private String description;
        private long timestamp;
        private String reason;
        private String token;
        private Long duration;
        private String appId;
        @NonNull
        private String module = "localization";
        private Long elapsed;

        public DeviceRecordBuilder() {}

        public static ContextData getContext(DeviceRecordBuilder builder) {
            return builder.context;
        }

        public static Long getElapsed(DeviceRecordBuilder builder) {
            return builder.elapsed;
        }

        public static Long getDuration(DeviceRecordBuilder builder) {
            return builder.duration;
        }

        public static String getSource(DeviceRecordBuilder builder) {
            return builder.source;
        }

        public static ContextInfo getOptions(DeviceRecordBuilder builder) {
            return builder.options;
        }

        public static String getReason(DeviceRecordBuilder builder) {
            return builder.reason;
        }

        public static String getToken(DeviceRecordBuilder builder) {
            return builder.token;
        }

        public static Long getExpiry(DeviceRecordBuilder builder) {
            return builder.expiry;
        }

        public static String getTraceId(DeviceRecordBuilder builder) {
            return builder.traceId;
        }

        public static String getDescription(DeviceRecordBuilder builder) {
            return builder.description;
        }

        public static long getTimestamp(DeviceRecordBuilder builder) {
            return builder.timestamp;
        }

        public static String getAppId(DeviceRecordBuilder builder) {
            return builder.appId;
        }

        public static String getModule(DeviceRecordBuilder builder) {
            return builder.module;
        }

        public DeviceRecordBuilder setReason(final String reason) {
            this.reason = reason;
            return this;
        }

        public DeviceRecordBuilder setSource(final String source) {
            this.source = source;
            return this;
        }

        public DeviceRecordBuilder setOptions(final ContextInfo options) {
            this.options = options;
            return this;
        }

        public DeviceRecordBuilder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public DeviceRecordBuilder setContext(final ContextData context) {
            this.context = context;
            return this;
        }

        public DeviceRecordBuilder setTraceId(final String traceId) {
            this.traceId = traceId;
            return this;
        }

        public DeviceRecordBuilder setDuration(final Long duration) {
            this.duration = duration;
            return this;
        }

        public DeviceRecordBuilder setExpiry(final Long expiry) {
            this.expiry = expiry;
            return this;
        }

        public DeviceRecordBuilder setToken(final String token) {
            this.token = token;
            return this;
        }

        public DeviceRecordBuilder setAppId(final String appId) {
            this.appId = appId;
            return this;
        }

        public DeviceRecordBuilder setModule(final String module) {
            this.module = module;
            return this;
        }

        public DeviceRecordBuilder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public DeviceRecordBuilder setElapsed(final Long elapsed) {
            this.elapsed = elapsed;
            return this;
        }

        public DeviceRecord2 build() {
            return new DeviceRecord2(this);
        }

    }

}

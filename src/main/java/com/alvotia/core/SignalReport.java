/*
 * An immutable report built through its Builder from a timestamp, a sequence number and three
 * source objects. Its getters derive values from those sources. Each getter reads through to its
 * source object at call time and returns null when that source was never set. getTimestamp returns
 * a primitive, so it gives 0 if the builder never set it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SignalReport {
    private final long timestamp;
    private final RequestConfig device;
    private final ResponseWrapper session;
    private final NetworkState app;
    private final Long sequenceNumber;

    /**
     * Copies the builder's values once, so changing the builder afterwards does not affect this
     * report.
     */
    public SignalReport(Builder builder) {
        this.timestamp = builder.timestamp;
        this.device = builder.device;
        this.session = builder.session;
        this.sequenceNumber = builder.sequenceNumber;
        this.app = builder.app;
    }

    @Nullable
    public String getDeviceName() {
        // Null when no device was set, otherwise derived from the device's endpoint string.
        return device != null ?
                device.getEndpoint().replace("", "") : null;
    }

    @Nullable
    public Boolean getSessionActive() {
        return session != null ? session.hasBody() : null;
    }

    @Nullable
    public Integer getSessionPriority() {
        // Returns the session's body length, or null without a session.
        return session != null ? session.getBodyLength() : null;
    }

    @Nullable
    public Integer getSessionCount() {
        // Returns the session's status code, or null without a session.
        return session != null ? session.getStatusCode() : null;
    }

    @Nullable
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSessionId() {
        return session != null ? session.getContentType() : null;
    }

    public String getAppName() {
        return app != null ? app.getSubtype() : null;
    }

    @Nullable
    public Boolean hasSessionPayload() {
        // Three-valued: null without a session, otherwise whether the session holds an exception.
        return session != null ? session.getException() != null : null;
    }

    @Nullable
    public String getSessionPayload() {
        // Null when either the session or its exception is absent, otherwise the exception's
        // describe() text.
        return session != null && session.getException() != null ?
                session.getException().describe() : null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppVersion() {
        return app != null ? app.getType() : null;
    }

    @Nullable
    public Integer getDeviceNameLength() {
        // Length of the device body array. Null if there is no device or the device has no body.
        return device != null && device.getBody() != null ?
                device.getBody().length : null;
    }

    public static class Builder {
        private long timestamp;
        private NetworkState app;
        private RequestConfig device;
        private ResponseWrapper session;
        /**
         * Boxed so that a report built without a sequence number returns null from
         * getSequenceNumber rather than 0.
         */
        private Long sequenceNumber;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;

            return this;
        }

        public Builder setApp(NetworkState app) {
            this.app = app;

            return this;
        }

        public Builder setDevice(@NonNull RequestConfig device) {
            this.device = device;

            return this;
        }

        public Builder setSession(@NonNull ResponseWrapper session) {
            this.session = session;

            return this;
        }

        public Builder setSequenceNumber(Long sequenceNumber) {
            this.sequenceNumber = sequenceNumber;

            return this;
        }

        public SignalReport build() {
            return new SignalReport(this);
        }
    }
}

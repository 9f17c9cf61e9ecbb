/*
 * Immutable value record of six nullable fields (timestamp, request id, enabled flag, location
 * info, label, session id), created only through its nested builder. The builder collects values
 * through chained setters. build() hands the builder to the private constructor, which copies each
 * field out through the builder's static getters. Equality and hashing cover all six fields, so
 * two records built with the same values behave the same as map keys.
 */
package com.alvotia.core;

public class ActionRecord implements Describable {

    private Long timestamp;
    private String requestId;
    private Boolean enabled;
    private LocationInfo2 info;
    private String label;
    private String sessionId;

    /**
     * Copies the builder's current values once, so later setter calls on the same builder do not
     * reach this record and one builder can produce several records.
     */
    private ActionRecord(ActionRecordBuilder builder) {
        this.timestamp = ActionRecordBuilder.getTimestamp(builder);
        this.requestId = ActionRecordBuilder.getRequestId(builder);
        this.enabled = ActionRecordBuilder.getEnabled(builder);
        this.info = ActionRecordBuilder.getInfo(builder);
        this.label = ActionRecordBuilder.getLabel(builder);
        this.sessionId = ActionRecordBuilder.getSessionId(builder);
    }

    public LocationInfo2 getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of any subclass never equals an
        // ActionRecord.
        if (o == null || getClass() != o.getClass()) return false;

        ActionRecord that = (ActionRecord) o;

        // Each field comparison is null-safe: two nulls match, and a null never matches a
        // non-null.
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (requestId != null ? !requestId.equals(that.requestId) : that.requestId != null)
            return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return sessionId != null ? sessionId.equals(that.sessionId) : that.sessionId == null;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes in the same order equals checks them, multiplying by 31 at
        // each step and using 0 for null. Example: timestamp 5L with every other field null gives
        // 5 × 31^5 = 143145755.
        int result = timestamp != null ? timestamp.hashCode() : 0;
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Mutable builder in which every field starts null and stays null unless its setter is called;
     * build() checks none of them.
     */
    public static class ActionRecordBuilder {

        private Long timestamp;
        private String requestId;
        private Boolean enabled;
        private LocationInfo2 info;
        private String label;
        private String sessionId;


        /**
         * These static accessors take the builder as an argument, and the ActionRecord constructor
         * reads each field through them.
         */
        public static LocationInfo2 getInfo(ActionRecordBuilder builder) {
            return builder.info;
        }

        public static String getSessionId(ActionRecordBuilder builder) {
            return builder.sessionId;
        }

        public static String getLabel(ActionRecordBuilder builder) {
            return builder.label;
        }

        public ActionRecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ActionRecordBuilder setInfo(LocationInfo2 info) {
            this.info = info;
            return this;
        }

        public ActionRecordBuilder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public static Boolean getEnabled(ActionRecordBuilder builder) {
            return builder.enabled;
        }

        public static String getRequestId(ActionRecordBuilder builder) {
            return builder.requestId;
        }

        public ActionRecordBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ActionRecordBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ActionRecordBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public ActionRecord build() {
            return new ActionRecord(this);
        }

        public static Long getTimestamp(ActionRecordBuilder builder) {return builder.timestamp;
        }
    }
}

/*
 * Holds one event's id, name, timestamp and value, copied from an EventDataBuilder when build() is
 * called and then only read through getters. The constructor reads the builder through its static
 * accessors, so changing the builder afterwards does not change records already built. equals and
 * hashCode both use all four fields and treat two nulls as matching, so records built from the
 * same settings compare equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class EventData {

    private String id;
    private String name;
    private Long timestamp;
    private String value;

    /**
     * No defaults are applied: any field the builder never set stays null here.
     */
    public EventData(EventDataBuilder builder) {
        this.id = EventDataBuilder.getId(builder);
        this.name = EventDataBuilder.getName(builder);
        this.timestamp = EventDataBuilder.getTimestamp(builder);
        this.value = EventDataBuilder.getValue(builder);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        EventData eventData = (EventData) o;

        // Each field check is null-safe: two nulls match, and null against a value does not.
        if (id != null ? !id.equals(eventData.id) : eventData.id != null) return false;

        if (name != null ? !name.equals(eventData.name) : eventData.name != null) return false;

        if (timestamp != null ? !timestamp.equals(eventData.timestamp) : eventData.timestamp != null)
            return false;

        return value != null ? value.equals(eventData.value) : eventData.value == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31 and 0 for null, so equal
        // records give equal hashes; with every field null the result is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);

        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default text of class name and hash code, so field values never appear in
        // this string.
        return super.toString();
    }

    /**
     * A mutable builder whose setters return the same builder for chaining; each build() call
     * creates a separate record.
     */
    public static class EventDataBuilder {
        private String id;
        private String name;
        private Long timestamp;
        private String value;

        public EventDataBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public EventDataBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public EventDataBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventDataBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public EventData build() {
            return new EventData(this);
        }

        public static String getId(EventDataBuilder builder) {
            return builder.id;
        }

        public static String getName(EventDataBuilder builder) {
            return builder.name;
        }

        public static Long getTimestamp(EventDataBuilder builder) {
            return builder.timestamp;
        }

        public static String getValue(EventDataBuilder builder) {
            return builder.value;
        }
    }
}

/*
 * Holds an attributes map, id, category, enabled flag, tag, source and two message strings in
 * final fields. Instances are built only through PayloadBuilder, since the constructor is private.
 * toBuilder returns a builder seeded with every field, so a changed copy is made by calling some
 * setters and then build. Equality and hashing cover six of the eight fields. The success and
 * failure messages are left out, so payloads that differ only in those messages are equal and
 * share a hash.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

public class Payload implements Describable {
    private final Map<String, Serializable> attributes;
    private final String id;
    private final String category;
    private final boolean enabled;
    private final String tag;
    private final String source;
    private final String successMessage;
    private final String failureMessage;

    /**
     * A mutable, chainable builder. Unset fields keep Java defaults (null strings and map, false),
     * and build does no validation, so a Payload may hold null in any reference field.
     */
    public static class PayloadBuilder {
        private Map<String, Serializable> attributes;
        private String id;
        private String category;
        private boolean enabled;
        private String tag;
        private String source;
        private String successMessage;
        private String failureMessage;

        public PayloadBuilder setCategory(final String category) {
            this.category = category;
            return this;
        }

        public PayloadBuilder setTag(final String tag) {
            this.tag = tag;
            return this;
        }

        public PayloadBuilder setId(final String id) {
            this.id = id;
            return this;
        }

        public PayloadBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Stores the given map reference itself, so the built Payload and any builders from
         * toBuilder share that same map instance.
         */
        public PayloadBuilder setAttributes(final Map<String, Serializable> attributes) {
            this.attributes = attributes;
            return this;
        }

        public PayloadBuilder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PayloadBuilder setSuccessMessage(final String successMessage) {
            this.successMessage = successMessage;
            return this;
        }

        public PayloadBuilder setFailureMessage(final String failureMessage) {
            this.failureMessage = failureMessage;
            return this;
        }

        /**
         * Each call creates a new Payload from the builder's current values, so one builder can
         * produce several payloads.
         */
        public Payload build() {
            return new Payload(this);
        }

        /**
         * These static accessors are what the Payload constructor reads through; the success and
         * failure messages have none and are read from the fields directly.
         */
        public static Map getAttributes(final PayloadBuilder builder) {
            return builder.attributes;
        }

        public static boolean isEnabled(final PayloadBuilder builder) {
            return builder.enabled;
        }

        public static String getId(final PayloadBuilder builder) {
            return builder.id;
        }

        public static String getCategory(final PayloadBuilder builder) {
            return builder.category;
        }

        public static String getTag(final PayloadBuilder builder){
            return builder.tag;
        }

        public static String getSource(final PayloadBuilder builder){
            return builder.source;
        }
    }

    /**
     * Copies six values through the builder's static getters and the two messages straight from
     * its fields; all eight are final from here on.
     */
    private Payload(final PayloadBuilder builder) {
        attributes = PayloadBuilder.getAttributes(builder);
        id = PayloadBuilder.getId(builder);
        category = PayloadBuilder.getCategory(builder);
        enabled = PayloadBuilder.isEnabled(builder);
        tag = PayloadBuilder.getTag(builder);
        source = PayloadBuilder.getSource(builder);
        successMessage = builder.successMessage;
        failureMessage = builder.failureMessage;
    }

    /**
     * Copies all eight fields, including both messages that equals ignores; the attributes map is
     * passed by reference, not duplicated.
     */
    public PayloadBuilder toBuilder() {
        return new PayloadBuilder()
                .setAttributes(attributes)
                .setId(id)
                .setCategory(category)
                .setEnabled(enabled)
                .setTag(tag)
                .setSource(source)
                .setSuccessMessage(successMessage)
                .setFailureMessage(failureMessage);
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Payload payload = (Payload) o;

        // Compares enabled first, then attributes, id, category, tag and source with null-safe
        // checks; successMessage and failureMessage take no part.
        if (enabled != payload.enabled) return false;
        if (attributes != null ? !attributes.equals(payload.attributes) : payload.attributes != null)
            return false;
        if (id != null ? !id.equals(payload.id) : payload.id != null) return false;
        if (category != null ? !category.equals(payload.category) : payload.category != null)
            return false;
        if (tag != null ? !tag.equals(payload.tag) : payload.tag != null) return false;
        return source != null ? source.equals(payload.source) : payload.source == null;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals in the usual 31-multiplier scheme, with null as 0 and
        // enabled as 1 or 0. Equal payloads therefore hash equally; with every field null and
        // enabled true, the result is 961.
        int result = attributes != null ? attributes.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        return result;
    }

    public Map<String, Serializable> getAttributes() {
        return attributes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSource(){
        return source;
    }

    public String getId() {
        return id;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

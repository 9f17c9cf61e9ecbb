/*
 * Snapshot of up to six optional components plus an id and two longs, held in final fields and
 * assembled through the nested Builder. The builder collects values through chained setters, and
 * the private constructor copies them. A null id becomes a random UUID string. toBuilder goes the
 * other way, so a caller can copy a snapshot, change one field and build a new one. equals and
 * hashCode cover every field including the id, so two snapshots with identical components but
 * separately generated ids are unequal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

public class ContextData {

    /**
     * Mutable staging area; every setter returns the same builder so calls chain, and fields never
     * set stay null or 0 when build runs.
     */
    public static class Builder {
        private String id;
        private SessionSignals sessionSignals;
        private ConsentRecord consent;
        private TimedItems timedItems;
        private EventBatch2 eventBatch;
        private VersionedStamp versionedStamp;
        private SampleWindow sampleWindow;
        private long createdAt;
        private long updatedAt;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setSessionSignals(SessionSignals sessionSignals) {
            this.sessionSignals = sessionSignals;
            return this;
        }

        public Builder setConsent(ConsentRecord consent) {
            this.consent = consent;
            return this;
        }

        public Builder setTimedItems(TimedItems timedItems) {
            this.timedItems = timedItems;
            return this;
        }

        public Builder setEventBatch(EventBatch2 eventBatch) {
            this.eventBatch = eventBatch;
            return this;
        }

        public Builder setVersionedStamp(VersionedStamp versionedStamp) {
            this.versionedStamp = versionedStamp;
            return this;
        }

        public Builder setSampleWindow(SampleWindow sampleWindow) {
            this.sampleWindow = sampleWindow;
            return this;
        }

        public Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values; without setId each
         * call draws its own random id, so two builds from one builder are not equal.
         */
        public ContextData build() {
            return new ContextData(this);
        }
    }

    @NonNull
    private final String id;
    private final SessionSignals sessionSignals;
    private final ConsentRecord consent;
    private final TimedItems timedItems;
    private final EventBatch2 eventBatch;
    private final VersionedStamp versionedStamp;
    private final SampleWindow sampleWindow;
    /**
     * createdAt and updatedAt are copied without checks; if left unset in the builder they are 0.
     */
    private final long createdAt;
    private final long updatedAt;

    private ContextData(Builder builder) {
        id = builder.id != null ? builder.id : UUID.randomUUID().toString();
        sessionSignals = builder.sessionSignals;
        consent = builder.consent;
        timedItems = builder.timedItems;
        eventBatch = builder.eventBatch;
        versionedStamp = builder.versionedStamp;
        sampleWindow = builder.sampleWindow;
        createdAt = builder.createdAt;
        updatedAt = builder.updatedAt;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean hasTimedItems() {
        return timedItems != null;
    }

    public TimedItems getTimedItems() {
        return timedItems;
    }

    /**
     * True when at least one of the two is present, whereas matchesConsentAndSession needs both.
     */
    public boolean hasSessionOrConsent() {
        return sessionSignals != null || consent != null;
    }

    public boolean hasConsent() {
        return consent != null;
    }

    public ConsentRecord getConsent() {
        return consent;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContextData data = (ContextData) o;
        // Null-safe field-by-field comparison in which a null component only equals a null
        // component. The id takes part, so snapshots from separate builds with generated ids do
        // not match; hasSameId and matchesConsentAndSession give narrower checks.
        return createdAt == data.createdAt &&
                updatedAt == data.updatedAt &&
                id.equals(data.id) &&
                (sessionSignals != null ? sessionSignals.equals(data.sessionSignals) : data.sessionSignals == null) &&
                (consent != null ? consent.equals(data.consent) : data.consent == null) &&
                (timedItems != null ? timedItems.equals(data.timedItems) : data.timedItems == null) &&
                (eventBatch != null ? eventBatch.equals(data.eventBatch) : data.eventBatch == null) &&
                (versionedStamp != null ? versionedStamp.equals(data.versionedStamp) : data.versionedStamp == null) &&
                (sampleWindow != null ? sampleWindow.equals(data.sampleWindow) : data.sampleWindow == null);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with the 31-multiplier pattern, nulls counting as 0, and
        // folds each long's high 32 bits into the low ones with xor, so equal objects hash alike.
        int result = id.hashCode();
        result = 31 * result + (sessionSignals != null ? sessionSignals.hashCode() : 0);
        result = 31 * result + (consent != null ? consent.hashCode() : 0);
        result = 31 * result + (timedItems != null ? timedItems.hashCode() : 0);
        result = 31 * result + (eventBatch != null ? eventBatch.hashCode() : 0);
        result = 31 * result + (versionedStamp != null ? versionedStamp.hashCode() : 0);
        result = 31 * result + (sampleWindow != null ? sampleWindow.hashCode() : 0);
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        return result;
    }

    public SampleWindow getSampleWindow() {
        return sampleWindow;
    }

    /**
     * Copies every field including the id, so building the result unchanged yields an equal
     * object; calling setId(null) on it first gets a fresh random id instead.
     */
    public Builder toBuilder() {
        return new Builder()
                .setId(id)
                .setSessionSignals(sessionSignals)
                .setConsent(consent)
                .setTimedItems(timedItems)
                .setEventBatch(eventBatch)
                .setVersionedStamp(versionedStamp)
                .setSampleWindow(sampleWindow)
                .setCreatedAt(createdAt)
                .setUpdatedAt(updatedAt);
    }

    public boolean hasSessionSignals() {
        return sessionSignals != null;
    }

    /**
     * Looks only at the six components; id, createdAt and updatedAt are ignored, so a snapshot
     * with timestamps but no components counts as empty.
     */
    public boolean isEmpty() {
        return sessionSignals == null &&
                consent == null &&
                eventBatch == null &&
                sampleWindow == null &&
                timedItems == null &&
                versionedStamp == null;
    }

    public SessionSignals getSessionSignals() {
        return sessionSignals;
    }

    public EventBatch2 getEventBatch() {
        return eventBatch;
    }

    public VersionedStamp getVersionedStamp() {
        return versionedStamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default class-and-hash text, not the field values.
        return super.toString();
    }

    /**
     * The opposite extreme of isEmpty: all six components must be non-null.
     */
    public boolean hasAllComponents() {
        return sessionSignals != null && consent != null && eventBatch != null && sampleWindow != null && timedItems != null && versionedStamp != null;
    }

    /**
     * Both objects must carry non-null consent and session signals that compare equal. If either
     * is null on this object the result is false, even when the other side is null too. Ids and
     * the other components are ignored.
     */
    public boolean matchesConsentAndSession(@Nullable ContextData other) {
        if (other == null) return false;
        ConsentRecord otherConsent = other.getConsent();
        return consent != null && consent.equals(otherConsent) &&
                sessionSignals != null && sessionSignals.equals(other.getSessionSignals());
    }

    /**
     * Compares ids alone; a null argument gives false.
     */
    public boolean hasSameId(@Nullable ContextData other) {
        return other != null && id.equals(other.getId());
    }
}

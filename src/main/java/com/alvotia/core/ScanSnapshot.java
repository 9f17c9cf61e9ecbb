/*
 * Holds a count, two TaggedEventHandler fields and a collection of SignalData, filled only through
 * its Builder and never changed by its own methods. equals and hashCode cover all four fields and
 * treat two nulls as equal. Snapshots built from equal parts therefore compare equal and hash
 * alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class ScanSnapshot implements Describable {

    /**
     * Stays 0 when the builder never set it.
     */
    private int count;
    private TaggedEventHandler<EventBatch4> primaryItems;
    private TaggedEventHandler<UploadPayload> secondaryItems;
    /**
     * Holds the collection passed to the builder, not a copy, so later changes to it show through
     * getEntries and affect equals and hashCode.
     */
    private Collection<SignalData> entries;

    private ScanSnapshot(ScanSnapshot.Builder builder) {
        count = Builder.getCount(builder);
        primaryItems = Builder.getPrimaryItems(builder);
        secondaryItems = Builder.getSecondaryItems(builder);
        entries = Builder.getEntries(builder);
    }

    public TaggedEventHandler<EventBatch4> getPrimaryItems() {
        return primaryItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Exact class comparison, so an instance of a subclass never equals a ScanSnapshot.
        if (o == null || getClass() != o.getClass())
            return false;

        ScanSnapshot that = (ScanSnapshot) o;

        if (count != that.count)
            return false;

        // Null-safe comparison: both null counts as equal, and exactly one null as different.
        if (primaryItems != null ? !primaryItems.equals(that.primaryItems) : that.primaryItems != null)
            return false;

        if (secondaryItems != null ? !secondaryItems.equals(that.secondaryItems) : that.secondaryItems != null)
            return false;

        return entries != null ? entries.equals(that.entries) : that.entries == null;
    }

    public TaggedEventHandler<UploadPayload> getSecondaryItems() {
        return secondaryItems;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields as equals with multiplier 31, with null fields adding 0, so
        // equal snapshots share a hash.
        int result;
        result = count;
        result = 31 * result + (primaryItems != null ? primaryItems.hashCode() : 0);
        result = 31 * result + (secondaryItems != null ? secondaryItems.hashCode() : 0);
        result = 31 * result + (entries != null ? entries.hashCode() : 0);
        return result;
    }

    public int getCount() {
        return count;
    }

    public Collection<SignalData> getEntries() {
        return entries;
    }

    @NonNull
    @Override
    public String toString() {
        // Object's form, the class name plus the hex of this field-based hashCode, so no field
        // values appear in the text.
        return super.toString();
    }

    public static class Builder {
        private Collection<SignalData> entries;
        private TaggedEventHandler<UploadPayload> secondaryItems;
        private int count;
        private TaggedEventHandler<EventBatch4> primaryItems;

        /**
         * These getters return raw types, which the private constructor assigns to the generic
         * fields without casts.
         */
        public static Collection getEntries(ScanSnapshot.Builder builder) {
            return builder.entries;
        }

        public static TaggedEventHandler getSecondaryItems(ScanSnapshot.Builder builder) {
            return builder.secondaryItems;
        }

        public static int getCount(ScanSnapshot.Builder builder) {
            return builder.count;
        }

        public Builder setPrimaryItems(TaggedEventHandler<EventBatch4> primaryItems) {
            this.primaryItems = primaryItems;
            return this;
        }

        public static TaggedEventHandler getPrimaryItems(ScanSnapshot.Builder builder) {
            return builder.primaryItems;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setSecondaryItems(TaggedEventHandler<UploadPayload> secondaryItems) {
            this.secondaryItems = secondaryItems;
            return this;
        }

        public Builder setEntries(Collection<SignalData> entries) {
            this.entries = entries;
            return this;
        }

        public ScanSnapshot build() {
            return new ScanSnapshot(this);
        }
    }
}

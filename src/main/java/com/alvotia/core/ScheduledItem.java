/*
 * Value object for an item with an int code, a name, a description, start and end times and an
 * active flag, created only through ScheduledItem.builder(). The private constructor copies each
 * field through the builder's static accessors, so the item keeps the values present at build()
 * time. equals and hashCode cover all six fields and handle the two strings null-safely.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ScheduledItem {
    private final int code;
    private final String name;
    private final String description;
    private final long startTime;
    private final long endTime;
    private final boolean active;

    /**
     * Unset builder fields become 0, null or false. Nothing here checks that endTime is after
     * startTime.
     */
    private ScheduledItem(ScheduledItem.Builder builder) {
        this.code = ScheduledItem.Builder.codeOf(builder);
        this.name = ScheduledItem.Builder.nameOf(builder);
        this.description = ScheduledItem.Builder.descriptionOf(builder);
        this.startTime = ScheduledItem.Builder.startTimeOf(builder);
        this.endTime = ScheduledItem.Builder.endTimeOf(builder);
        this.active = ScheduledItem.Builder.activeOf(builder);
    }

    /**
     * The only way to get a Builder, since the Builder constructor is private.
     */
    public static ScheduledItem.Builder builder() {
        return new ScheduledItem.Builder();
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Compares the four primitive fields first and the two strings last. A null name or
     * description equals only another null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ScheduledItem that = (ScheduledItem)o;
            if (this.code != that.code) {
                return false;
            } else if (this.startTime != that.startTime) {
                return false;
            } else if (this.endTime != that.endTime) {
                return false;
            } else if (this.active != that.active) {
                return false;
            } else if (this.name != null) {
                if (!this.name.equals(that.name)) {
                    return false;
                }
            } else if (that.name != null) {
                return false;
            }

            return this.description != null ? this.description.equals(that.description) : that.description == null;
        } else {
            return false;
        }
    }

    /**
     * Combines all six fields in declaration order with a multiplier of 31. Longs fold their high
     * and low 32 bits with XOR and null strings add 0, so items equal under equals always share a
     * hash.
     */
    public int hashCode() {
        int result = this.code;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (int)(this.startTime ^ this.startTime >>> 32);
        result = 31 * result + (int)(this.endTime ^ this.endTime >>> 32);
        result = 31 * result + (this.active ? 1 : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Object's identity-based text, so no field values appear.
        return super.toString();
    }

    /**
     * Mutable and reusable. Setters chain, and each build() takes a snapshot into a new item, so
     * one builder can produce several items that differ in a few fields.
     */
    public static class Builder {
        private int code;
        private String name;
        private String description;
        private long startTime;
        private long endTime;
        private boolean active;

        private Builder() {
        }

        /**
         * These static accessors let the item's private constructor read the builder's private
         * fields.
         */
        public static int codeOf(ScheduledItem.Builder builder) {
            return builder.code;
        }

        public static String nameOf(ScheduledItem.Builder builder) {
            return builder.name;
        }

        public static String descriptionOf(ScheduledItem.Builder builder) {
            return builder.description;
        }

        public static long startTimeOf(ScheduledItem.Builder builder) {
            return builder.startTime;
        }

        public static long endTimeOf(ScheduledItem.Builder builder) {
            return builder.endTime;
        }

        public static boolean activeOf(ScheduledItem.Builder builder) {
            return builder.active;
        }

        public ScheduledItem.Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public ScheduledItem.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public ScheduledItem.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ScheduledItem.Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ScheduledItem.Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ScheduledItem.Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public ScheduledItem build() {
            return new ScheduledItem(this);
        }
    }
}

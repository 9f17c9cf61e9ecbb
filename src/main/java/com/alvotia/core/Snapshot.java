/*
 * Snapshot is an immutable value with eight fields: three ints, two strings and three JSONObjects.
 * It can only be created through its nested SnapshotBuilder. The builder collects values through
 * chained setters, and build() passes the builder to the private constructor. The constructor
 * reads the values back through the builder's static accessors. equals and hashCode cover all
 * eight fields, so two snapshots built from the same values compare equal. The two
 * source-retention annotations group named constants and leave nothing in compiled classes.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class Snapshot {
    private final int code;
    private final String label;
    private final JSONObject extras;
    private final int level;
    private final JSONObject payload;
    private final int count;
    private final JSONObject meta;
    private final String tag;

    /**
     * Stores the builder's JSONObject references as they are. A later change to a JSONObject
     * passed to the builder is therefore visible through this snapshot, even though the fields are
     * final.
     */
    private Snapshot(SnapshotBuilder snapshotBuilder) {
        code = SnapshotBuilder.getCode(snapshotBuilder);
        label = SnapshotBuilder.getLabel(snapshotBuilder);
        extras = SnapshotBuilder.getExtras(snapshotBuilder);
        level = SnapshotBuilder.getLevel(snapshotBuilder);
        payload = SnapshotBuilder.getPayload(snapshotBuilder);
        count = SnapshotBuilder.getCount(snapshotBuilder);
        meta = SnapshotBuilder.getMeta(snapshotBuilder);
        tag = SnapshotBuilder.getTag(snapshotBuilder);
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) return true;
        if (paramObject == null || getClass() != paramObject.getClass()) return false;
        Snapshot snapshot = (Snapshot) paramObject;
        if (code != snapshot.code) return false;
        if (level != snapshot.level) return false;
        if (count != snapshot.count) return false;
        if (label != null ? !label.equals(snapshot.label) : snapshot.label != null) return false;
        if (extras != null ? !extras.equals(snapshot.extras) : snapshot.extras != null)
            return false;
        if (payload != null ? !payload.equals(snapshot.payload) : snapshot.payload != null)
            return false;
        if (meta != null ? !meta.equals(snapshot.meta) : snapshot.meta != null) return false;
        return tag != null ? tag.equals(snapshot.tag) : snapshot.tag == null;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, in declaration order, using the
        // multiplier 31. For example, with code 3, null label, null extras and level 1, the
        // running value goes 3, then 93, then 2883, then 89374. Int overflow on later steps wraps
        // silently, which only alters the hash.
        int result = code;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }

    public int getLevel() {
        return level;
    }

    public JSONObject getMeta() {
        return meta;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public JSONObject getPayload() {
        return payload;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Fields that are never set stay at 0 or null. Each setter returns the builder so calls can be
     * chained.
     */
    public static class SnapshotBuilder {
        private int code;
        private String label;
        private JSONObject extras;
        private int level;
        private JSONObject payload;
        private int count;
        private JSONObject meta;
        private String tag;

        /**
         * These static accessors take the builder as an argument and exist so the Snapshot
         * constructor can read the builder's private fields.
         */
        public static JSONObject getMeta(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.meta;
        }

        public static String getTag(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.tag;
        }

        public static int getLevel(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.level;
        }

        public static int getCode(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.code;
        }

        public static int getCount(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.count;
        }

        public static JSONObject getPayload(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.payload;
        }

        public SnapshotBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public SnapshotBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public SnapshotBuilder setMeta(JSONObject meta) {
            this.meta = meta;
            return this;
        }

        public SnapshotBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public SnapshotBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public static JSONObject getExtras(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.extras;
        }

        public SnapshotBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public SnapshotBuilder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public static String getLabel(SnapshotBuilder snapshotBuilder) {
            return snapshotBuilder.label;
        }

        public SnapshotBuilder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        /**
         * May be called repeatedly. Each call yields a new Snapshot holding the builder's current
         * values.
         */
        public Snapshot build() {
            return new Snapshot(this);
        }
    }

    /**
     * Constants declared in an annotation type are implicitly public static final. Because
     * retention is SOURCE, the annotation itself is gone after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateName {
        String previousState = "previous";
        String currentState = "current";
    }

    /**
     * The constants are declared out of numeric order. Only their values matter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeFlags {
        int modeThree = 3;
        int modeFour = 4;
        int modeOne = 1;
        int modeTwo = 2;
    }
}

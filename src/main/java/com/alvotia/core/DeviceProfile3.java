/*
 * Holds a fixed snapshot of device flags, counters and labels that can only be created through the
 * nested DeviceProfileBuilder. Callers chain setters on a builder and call build(), and the
 * private constructor copies each builder field into a final field. toBuilder() goes the other
 * way: it seeds a fresh builder from an existing profile, so a changed copy can be made without
 * touching the original. equals and hashCode use the same nineteen fields, so two profiles built
 * from identical builder settings are equal and share a hash.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

public class DeviceProfile3 {
    /**
     * All fields are final and set once in the private constructor. Boolean and int fields are
     * false and 0 when the builder never set them, and the boxed and reference fields are null,
     * which equals and hashCode treat as a value of its own.
     */
    private final boolean airplaneMode;
    private final int count;
    private final boolean debuggable;
    private final boolean enabled;
    private final boolean locked;
    private final String model;
    /**
     * Boxed so that null stays distinct from 0; getRank hands back that null, and callers that
     * unbox it must check first.
     */
    private final Integer rank;
    private final boolean screenOn;
    private final Integer score;
    private final boolean trusted;
    private final Integer level;
    private final String source;
    private final String label;
    private final Long timestampMillis;
    private final String version;
    private final boolean charging;
    private final boolean connected;
    private final boolean roaming;
    /**
     * The builder's Set reference is stored as is, so this profile and any other holder of that
     * set see the same contents; equals and hashCode read it at call time.
     */
    private final Set<String> tags;

    /**
     * Mutable builder: every setter assigns one field and returns this for chaining, and setters
     * may be called in any order or repeatedly, with the last call winning. An untouched builder
     * yields a profile with all flags false, count 0 and every object field null.
     */
    public static class DeviceProfileBuilder {
        private boolean airplaneMode;
        private int count;
        private boolean debuggable;
        private boolean locked;
        private String model;
        private boolean screenOn;
        private boolean trusted;
        private boolean enabled = false;
        private boolean charging = false;
        private boolean connected = false;
        private boolean roaming = false;
        private Integer rank = null;
        private Integer score = null;
        private Integer level = null;
        private String source = null;
        private String label = null;
        private Long timestampMillis = null;
        private String version = null;
        private Set<String> tags = null;

        /**
         * The constructor copies the values into final fields, so later setter calls on this
         * builder do not change profiles already built, and the builder can be reused for more
         * profiles.
         */
        public DeviceProfile3 build() {
            return new DeviceProfile3(this);
        }

        public DeviceProfileBuilder setRoaming(boolean roaming) {
            this.roaming = roaming;
            return this;
        }

        public DeviceProfileBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DeviceProfileBuilder setConnected(boolean connected) {
            this.connected = connected;
            return this;
        }

        public DeviceProfileBuilder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        public DeviceProfileBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public DeviceProfileBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public DeviceProfileBuilder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public DeviceProfileBuilder setRank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public DeviceProfileBuilder setLocked(boolean locked) {
            this.locked = locked;
            return this;
        }

        public DeviceProfileBuilder setScreenOn(boolean screenOn) {
            this.screenOn = screenOn;
            return this;
        }

        public DeviceProfileBuilder setScore(Integer score) {
            this.score = score;
            return this;
        }

        public DeviceProfileBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public DeviceProfileBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public DeviceProfileBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public DeviceProfileBuilder setTimestampMillis(Long timestampMillis) {
            this.timestampMillis = timestampMillis;
            return this;
        }

        public DeviceProfileBuilder setTrusted(boolean trusted) {
            this.trusted = trusted;
            return this;
        }

        public DeviceProfileBuilder setAirplaneMode(boolean airplaneMode) {
            this.airplaneMode = airplaneMode;
            return this;
        }

        public DeviceProfileBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public DeviceProfileBuilder setTags(Set<String> tags) {
            this.tags = tags;
            return this;
        }
    }

    /**
     * Copies all nineteen builder fields into the matching final fields; no field depends on
     * another, so the order of these assignments has no effect.
     */
    private DeviceProfile3(DeviceProfileBuilder deviceProfileBuilder) {
        this.enabled = deviceProfileBuilder.enabled;
        this.charging = deviceProfileBuilder.charging;
        this.connected = deviceProfileBuilder.connected;
        this.roaming = deviceProfileBuilder.roaming;
        this.screenOn = deviceProfileBuilder.screenOn;
        this.airplaneMode = deviceProfileBuilder.airplaneMode;
        this.locked = deviceProfileBuilder.locked;
        this.debuggable = deviceProfileBuilder.debuggable;
        this.trusted = deviceProfileBuilder.trusted;
        this.tags = deviceProfileBuilder.tags;
        this.count = deviceProfileBuilder.count;
        this.model = deviceProfileBuilder.model;
        this.label = deviceProfileBuilder.label;
        this.level = deviceProfileBuilder.level;
        this.score = deviceProfileBuilder.score;
        this.rank = deviceProfileBuilder.rank;
        this.timestampMillis = deviceProfileBuilder.timestampMillis;
        this.source = deviceProfileBuilder.source;
        this.version = deviceProfileBuilder.version;
    }

    public Integer getRank() {
        return this.rank;
    }

    public boolean isTrusted() {
        return this.trusted;
    }

    public Integer getScore() {
        return this.score;
    }

    public boolean isAirplaneMode() {
        return this.airplaneMode;
    }

    /**
     * Seeds a new builder with every field of this profile, so toBuilder().build() is equal to
     * this profile and further setters change only the copy; the tags Set is passed by reference,
     * not copied.
     */
    public DeviceProfileBuilder toBuilder() {
        return new DeviceProfileBuilder().setEnabled(this.enabled).setCharging(this.charging).setConnected(this.connected).setRoaming(this.roaming).setScreenOn(this.screenOn).setAirplaneMode(this.airplaneMode).setLocked(this.locked).setDebuggable(this.debuggable).setTrusted(this.trusted).setTags(this.tags).setCount(this.count).setModel(this.model).setLabel(this.label).setLevel(this.level).setScore(this.score).setRank(this.rank).setTimestampMillis(this.timestampMillis).setSource(this.source).setVersion(this.version);
    }

    public boolean isScreenOn() {
        return this.screenOn;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isCharging() {
        return this.charging;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public String getModel() {
        return this.model;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() rather than using instanceof makes an instance of a subclass
        // unequal to a DeviceProfile3 even when all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceProfile3 other = (DeviceProfile3) obj;
        // Primitive fields are compared first with != because they cannot be null, which rejects
        // many mismatches before any object equals call runs.
        if (this.enabled != other.enabled || this.charging != other.charging || this.connected != other.connected || this.roaming != other.roaming || this.screenOn != other.screenOn || this.airplaneMode != other.airplaneMode || this.locked != other.locked || this.debuggable != other.debuggable || this.trusted != other.trusted || this.count != other.count) {
            return false;
        }
        String label = this.label;
        // Each object field below uses this null-safe pattern: two nulls match, null against
        // non-null fails, and otherwise the value's own equals decides, so two distinct Integer 5
        // instances still match.
        if (label != null ? !label.equals(other.label) : other.label != null) {
            return false;
        }
        Set<String> tags = this.tags;
        // Set equality ignores iteration order, so different Set implementations holding the same
        // tags compare equal.
        if (tags != null ? !tags.equals(other.tags) : other.tags != null) {
            return false;
        }
        String model = this.model;
        if (model != null ? !model.equals(other.model) : other.model != null) {
            return false;
        }
        Integer level = this.level;
        if (level != null ? !level.equals(other.level) : other.level != null) {
            return false;
        }
        Integer score = this.score;
        if (score != null ? !score.equals(other.score) : other.score != null) {
            return false;
        }
        Integer rank = this.rank;
        if (rank != null ? !rank.equals(other.rank) : other.rank != null) {
            return false;
        }
        Long timestampMillis = this.timestampMillis;
        if (timestampMillis != null ? !timestampMillis.equals(other.timestampMillis) : other.timestampMillis != null) {
            return false;
        }
        String source = this.source;
        if (source != null ? !source.equals(other.source) : other.source != null) {
            return false;
        }
        String version = this.version;
        String otherVersion = other.version;
        if (version != null ? !version.equals(otherVersion) : otherVersion != null) {
            return false;
        }
        return true;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // The hash multiplies by 31 at each step over the same fields equals uses, starting from
        // label, with each boolean adding 1 or 0 and each null adding 0. For example, a profile
        // from an untouched builder hashes to 0 because every term is 0; int overflow simply
        // wraps.
        int result = (((((((((((((((((((label != null ? label.hashCode() : 0) * 31) + (this.enabled ? 1 : 0)) * 31) + (this.charging ? 1 : 0)) * 31) + (this.connected ? 1 : 0)) * 31) + (this.roaming ? 1 : 0)) * 31) + (this.screenOn ? 1 : 0)) * 31) + (this.airplaneMode ? 1 : 0)) * 31) + (this.locked ? 1 : 0)) * 31) + (this.debuggable ? 1 : 0)) * 31) + (this.trusted ? 1 : 0)) * 31;
        Set<String> tags = this.tags;
        // Set.hashCode is the sum of its element hashes, which keeps it consistent with the
        // order-free Set equals; count enters as its raw int value.
        result = (((result + (tags != null ? tags.hashCode() : 0)) * 31) + this.count) * 31;
        String model = this.model;
        result = (result + (model != null ? model.hashCode() : 0)) * 31;
        Integer level = this.level;
        result = (result + (level != null ? level.hashCode() : 0)) * 31;
        Integer score = this.score;
        result = (result + (score != null ? score.hashCode() : 0)) * 31;
        Integer rank = this.rank;
        result = (result + (rank != null ? rank.hashCode() : 0)) * 31;
        Long timestampMillis = this.timestampMillis;
        result = (result + (timestampMillis != null ? timestampMillis.hashCode() : 0)) * 31;
        String source = this.source;
        result = (result + (source != null ? source.hashCode() : 0)) * 31;
        String version = this.version;
        return result + (version != null ? version.hashCode() : 0);
    }

    public Integer getLevel() {
        return this.level;
    }

    public boolean isDebuggable() {
        return this.debuggable;
    }

    public boolean isRoaming() {
        return this.roaming;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getCount() {
        return this.count;
    }

    public Long getTimestampMillis() {
        return this.timestampMillis;
    }

    public String getSource() {
        return this.source;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // Object.toString prints the class name, '@' and the hex form of hashCode(), which here is
        // the overridden field hash, so equal profiles print the same text and no field value
        // appears directly.
        return super.toString();
    }

    public boolean isLocked() {
        return this.locked;
    }
}

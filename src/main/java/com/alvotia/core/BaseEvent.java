/*
 * Base for events that become Payload objects: subclasses supply a source, an event name and a
 * writable map of extras. toEvent or toEventWithFlag adds standard device and time fields to that
 * map, runs the addExtras hook and builds the Payload. The timestamp and device profile come from
 * a self-typed builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public abstract class BaseEvent {
    public DeviceProfile identity;

    public long timestampMillis;

    public BaseEvent(BaseBuilder builder) {
        identity = BaseBuilder.getIdentity(builder);
        timestampMillis = BaseBuilder.getTimestampMillis(builder);
    }

    public abstract String getSource();

    public abstract String getEventName();

    public abstract Map<String, Serializable> getExtras();


    /**
     * Standard fields are put before the addExtras hook runs, so an override can replace them.
     * getExtras must return a writable map because both steps put into it.
     */
    public Payload toEvent() {
        Map<String, Serializable> attributes = getExtras();
        fillStandardFields(attributes);
        addExtras(attributes);

        return new Payload.PayloadBuilder()
                .setAttributes(attributes)
                .setId(getEventName())
                .setCategory(getSource())
                .build();
    }

    public Payload toEventWithFlag(boolean flag) {
        Map<String, Serializable> attributes = getExtras();
        fillStandardFields(attributes);
        addExtras(attributes);
        return new Payload.PayloadBuilder()
                .setAttributes(attributes)
                .setId(getEventName())
                .setCategory(getSource())
                .setEnabled(flag)
                .build();
    }

    public void addExtras(Map<String, Serializable> attributes) {

    }

    /**
     * Most keys are overwritten unconditionally, while keySuffix and keySixth keep any value
     * already in the extras. Example: timestampMillis 1000 with no keySuffix in the extras gives
     * keySuffix 1000L, and keySixth gets a fresh random UUID each call. A null identity throws
     * NullPointerException here.
     */
    private void fillStandardFields(Map<String, Serializable> attributes) {
        attributes.put(ConfigKeys7.keySecond, getEventName());
        attributes.put(ConfigKeys7.keyThird, SdkVersion.BUILD_LABEL);
        attributes.put(ConfigKeys7.keyPrefix, TimeUtils.formatDateTime(new Date(timestampMillis)));
        attributes.put(ConfigKeys7.keyFirst, identity.getManufacturer());
        attributes.put(ConfigKeys7.keyFifth, identity.getScreenHeight());
        attributes.put(FieldKeys.versionCodeKey, String.valueOf(identity.getVersionCode()));
        attributes.put(ConfigKeys7.keyFourth, identity.getModel());

        if (!attributes.containsKey(ConfigKeys7.keySuffix)) {
            attributes.put(ConfigKeys7.keySuffix, timestampMillis);
        }

        if (!attributes.containsKey(ConfigKeys7.keySixth)) {
            attributes.put(ConfigKeys7.keySixth, UUID.randomUUID().toString());
        }
    }

    @SuppressWarnings("unused")
    public static abstract class BaseBuilder<T> {
        private long timestampMillis;
        private DeviceProfile identity;
        private boolean flag;

        public T setTimestampMillis(long timestampMillis) {
            this.timestampMillis = timestampMillis;
            return self();
        }

        public T setIdentity(DeviceProfile identity) {
            this.identity = identity;
            return self();
        }

        public abstract T self();

        public static long getTimestampMillis(BaseBuilder builder) { return builder.timestampMillis;
        }

        public static DeviceProfile getIdentity(BaseBuilder builder) {
            return builder.identity;
        }
    }
}

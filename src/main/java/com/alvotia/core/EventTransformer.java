/*
 * Turns a Describable state into a Payload by testing its runtime type against a fixed chain of
 * instanceof checks and running the builder for the first match. Each branch stamps the result
 * with the identity from configSource.getToken and the value of clock.getCount, both read once per
 * call before any type test. A state matching no branch, null included, gives null, and both reads
 * have still run by then.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public class EventTransformer implements PayloadConverter {

    /**
     * Supplies the identity attached to every built payload.
     */
    private final SessionProvider configSource;
    /**
     * Supplies the timestamp, and for DeviceStateEvent2 also the last event id.
     */
    private final StateStore clock;

    public EventTransformer(SessionProvider configSource, StateStore clock) {
        this.configSource = configSource;
        this.clock = clock;
    }

    @Nullable
    @Override
    public Payload convert(Describable state) {
        Payload result = null;
        DeviceProfile identity = configSource.getToken();
        long timestamp = clock.getCount();
        // Order matters: an object that is an instance of several listed types is handled only by
        // the earliest matching branch.
        if (state instanceof TimedIdentifier) {
            result = new SignalPayload.SignalPayloadBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setSource((TimedIdentifier) state)
                    .build()
                    .toEvent();
        } else if (state instanceof ActionRecord) {
            result = new ReportEvent.ReportEventBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setSource((ActionRecord) state)
                    .build()
                    .toEvent();
        } else if (state instanceof ItemBatch) {
            result = new SdkInfoPayload.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setConfig((ItemBatch) state)
                    .build()
                    .toEvent();
        } else if (state instanceof IntValueHolder) {
            result = new EventPayload.EventPayloadBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setPayload((IntValueHolder) state)
                    .build()
                    .toEvent();
        } else if (state instanceof TaggedEvent) {
            // This branch ends with toEventWithFlag(true) rather than toEvent, as does the
            // DeviceStateEvent2 branch.
            result = new LocalizedCustomEvent.LocalizedEventBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setProperties((TaggedEvent) state)
                    .build()
                    .toEventWithFlag(true);
        } else if (state instanceof TimedItems2) {
            result = new SignalEvent.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setPayload((TimedItems2) state)
                    .build()
                    .toEvent();
        } else if (state instanceof NetworkState2) {
            result = new ConfigEvent.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setParams((NetworkState2) state)
                    .build()
                    .toEvent();
        } else if (state instanceof StringSetHolder2) {
            result = new AccountRequest.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setAccountInfo((StringSetHolder2) state)
                    .build()
                    .toEvent();
        } else if (state instanceof KeyPair) {
            result = new PayloadBuilderHolder.PayloadBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setSource((KeyPair) state)
                    .build()
                    .toEvent();
        } else if (state instanceof PolicyConfig) {
            result = new PayloadEvent.PayloadEventBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setPayload((PolicyConfig) state)
                    .build()
                    .toEvent();
        } else if (state instanceof StringSetHolder) {
            result = new DeviceInfoEvent.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setSdkInfo((StringSetHolder) state)
                    .build()
                    .toEvent();
        } else if (state instanceof EventBatch3) {
            result = new DeviceSignalsEvent2.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setSource((EventBatch3) state)
                    .build()
                    .toEvent();
        } else if (state instanceof DeviceStateEvent2) {
            // Only this branch reads clock a second time, passing getLastEventId to setTimestamp
            // alongside the getCount value given to setTimestampMillis.
            result = new DeviceStateEvent.DeviceStateEventBuilder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setTimestamp(clock.getLastEventId())
                    .setState((DeviceStateEvent2) state)
                    .build()
                    .toEventWithFlag(true);
        } else if (state instanceof ErrorResult) {
            result = new SecurePayload.Builder()
                    .setIdentity(identity)
                    .setTimestampMillis(timestamp)
                    .setKeyData((ErrorResult) state)
                    .build()
                    .toEvent();
        }
        return result;
    }
}

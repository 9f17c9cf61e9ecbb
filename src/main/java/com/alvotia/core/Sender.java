/*
 * Builds an analytics event from device data, the count and last event id held in a StateStore,
 * and the token from a SessionProvider. It then hands the event to a ResultListener2 and relays
 * the outcome to an optional callback. The three collaborators are set through the Builder and are
 * not null-checked, so send needs all three to be set.
 */
package com.alvotia.core;

public class Sender {

    private final ResultListener2 store;
    private final StateStore config;
    private final SessionProvider settings;

    public static class Builder {
        private ResultListener2 store;
        private StateStore config;
        private SessionProvider settings;

        public Builder setStore(ResultListener2 store) {
            this.store = store;
            return this;
        }

        public Builder setSettings(SessionProvider settings) {
            this.settings = settings;
            return this;
        }

        public Builder setConfig(StateStore config) {
            this.config = config;
            return this;
        }

        public Sender build(){
            return new Sender(this);
        }
    }

    private Sender(Builder builder) {
        this.store = builder.store;
        this.config = builder.config;
        this.settings = builder.settings;
    }

    /**
     * Count, last event id and token are read at call time, so each send uses whatever values are
     * current.
     */
    public void send(DeviceData deviceData, final Callback6 callback) {
        final BaseEvent event  = new AnalyticsEvent.Builder()
                .setDeviceData(deviceData)
                .setCount(config.getCount())
                .setLastEventId(config.getLastEventId())
                .setToken(settings.getToken())
                .build();

        // onComplete maps to onSuccess and onResult maps to onError; when callback is null, both
        // outcomes are discarded.
        this.store.onConnect(event.toEvent(), new Callback5() {
            @Override
            public void onResult(SdkException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
            @Override
            public void onComplete() {
                if( callback != null)
                    callback.onSuccess();
            }
        });
    }
}

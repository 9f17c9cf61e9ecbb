/*
 * Callback that, on each result, records any integer level the result carries in a CollectionStore
 * and then reads the stored level back. It then puts a ScanConfig into the ValueTable under the
 * ttl key. That config is the table's default, or a copy with timing taken from remote config when
 * a toggle allows it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public class TtlInterceptor implements EventCallback2 {
    private final int ttl;

    @NonNull
    private final CollectionStore store;

    private final RemoteConfig clock;

    /**
     * Passed as the default to clock.getLong; 15 minutes is 900000 ms.
     */
    public static final long DEFAULT_TTL_MILLIS = TimeUnit.MINUTES.toMillis(15);

    private TtlInterceptor(Builder builder) {
        this.store = builder.store;
        this.ttl = builder.ttl;
       this.clock = builder.clock;
    }

    @Override
    public void onResult(@NonNull Describable result, @NonNull ValueTable values) {
        // Only IntWrapper results update the store. Other results still reach the config choice
        // below, using the level stored earlier.
        if (result instanceof IntWrapper) {
            Integer ttlAccumulator = ((IntWrapper) result).getValue();
            store.recordLevel(ttlAccumulator);
        }

        Integer interval = store.getLevel();
        ScanConfig config = applyTimeout(values, interval);
        values.putEntry(ttl, config);
    }

    @NonNull
    private ScanConfig applyTimeout(@NonNull ValueTable values, @Nullable Integer interval) {
        ScanConfig config = values.getDefaultValue();

        if(ServiceLocator.getToggle().isEnabled()) {

            // A null level or a level of exactly 10 keeps the default. Otherwise the interval and
            // the window are both set to the same remote value, for example 900000 ms each when
            // the default applies.
            if (interval != null && interval != 10) {
                ScanConfig.Builder builder = values.getDefaultValue().toBuilder()
                        .setIntervalMillis(clock.getLong(DecodedStrings.timeoutKey, DEFAULT_TTL_MILLIS))
                        .setWindowMillis(clock.getLong(DecodedStrings.timeoutKey, DEFAULT_TTL_MILLIS));
                config = builder.build();
            }
        }

        return config;
    }

    public static class Builder {
        private CollectionStore store;
        private int ttl;
        private RemoteConfig clock;

        public Builder() {
        }

        public static int getTtl(Builder builder) {
            return builder.ttl;
        }

        public Builder setTtl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder setClock(RemoteConfig clock){
            this.clock = clock;
            return this;
        }
        public static RemoteConfig getClock(Builder builder) {
            return builder.clock; }

        public Builder setStore(CollectionStore ttlAccumulator) {
            this.store = ttlAccumulator;
            return this;
        }

        public static CollectionStore getStore(Builder builder) {
            return builder.store;
        }

        public TtlInterceptor build() {
            return new TtlInterceptor(this);
        }
    }

}

package com.didichuxing.bigdata.dp.locsdk;

/**
 * How often a listener wants locations.
 */
public class DIDILocationUpdateOption {

    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY(1000),
        HIGH_FREQUENCY(3000),
        NORMAL(9000),
        LOW_FREQUENCY(18000),
        BATTERY_SAVE(36000),
        MORE_BATTERY_SAVE(72000);

        private final long millis;

        IntervalMode(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }

    private IntervalMode intervalMode = IntervalMode.NORMAL;

    private String moduleKey;

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(IntervalMode mode) {
        intervalMode = mode;
    }

    public void setModuleKey(String key) {
        moduleKey = key;
    }
}

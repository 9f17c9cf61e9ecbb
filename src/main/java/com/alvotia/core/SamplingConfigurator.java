package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SamplingConfigurator implements EventCallback2 {

    @VisibleForTesting
    public static final long SAMPLE_TIMEOUT_SHORT = TimeUnit.MINUTES.toMillis(10L);

    @VisibleForTesting
    public static final long SAMPLE_TIMEOUT_LONG = TimeUnit.HOURS.toMillis(3L);

    @VisibleForTesting
    public static final long SAMPLE_TIMEOUT_MEDIUM = TimeUnit.MINUTES.toMillis(30L);

    @VisibleForTesting
    public static final long SAMPLE_TIMEOUT_BRIEF = TimeUnit.MINUTES.toMillis(20L);

    @VisibleForTesting
    public static final Set<IntPair> primaryCells = new HashSet<>(
            Arrays.asList(new IntPair(0, 0),
                            new IntPair(1, 0),
                            new IntPair(0, 1),
                            new IntPair(1, 1)));

    @VisibleForTesting
    public static final Set<IntPair> extendedCells = new HashSet<>(
            Arrays.asList(new IntPair(0, 0),
                            new IntPair(1, 0),
                            new IntPair(0, 1),
                            new IntPair(1, 1),
                            new IntPair(3, 0)));

    @VisibleForTesting
    public static final Set<IntPair> alternateCells = new HashSet<>(
            Arrays.asList(new IntPair(3, 0),
                            new IntPair(3, 1),
                            new IntPair(0, 1),
                            new IntPair(1, 1)));

    private final CollectionStore store;
    private final int slot;

    private ScanConfig applyMediumConfig(@NonNull ScanConfig config) {
        return new ScanConfig.Builder(config)
                .setIntervalMillis(SAMPLE_TIMEOUT_SHORT)
                .setWindowMillis(SAMPLE_TIMEOUT_MEDIUM)
                .setPoints(primaryCells)
                .setExtendedPoints(extendedCells)
                .build();
    }

    private ScanConfig applyBriefConfig(@NonNull ScanConfig config) {
        return new ScanConfig.Builder(config)
                .setIntervalMillis(SAMPLE_TIMEOUT_SHORT)
                .setWindowMillis(SAMPLE_TIMEOUT_BRIEF)
                .setPoints(alternateCells)
                .setExtendedPoints(alternateCells)
                .build();
    }

    private ScanConfig applyLongConfig(@NonNull ScanConfig config) {
        return new ScanConfig.Builder(config)
                .setIntervalMillis(SAMPLE_TIMEOUT_SHORT)
                .setWindowMillis(SAMPLE_TIMEOUT_LONG)
                .setPoints(primaryCells)
                .setExtendedPoints(extendedCells)
                .build();
    }

    private SamplingConfigurator(Builder builder) {
        this.store = Builder.getStore(builder);
        this.slot = Builder.getSlot(builder);
    }

    private void recordEvent(RiskLevel result) {
        int riskLevel = result.getLevel();
        store.recordLevel(riskLevel);
    }

    @Override
    public void onResult(@NonNull Describable marker, @NonNull ValueTable accumulator) {
        if (marker instanceof RiskLevel) {
            recordEvent((RiskLevel) marker);
        }

        ScanConfig config;
        switch (store.getMode()) {
            case -1:
                config = applyLongConfig(accumulator.getDefaultValue());
                break;
            case 1:
                config = applyBriefConfig(accumulator.getDefaultValue());
                break;
            default:
                config = applyMediumConfig(accumulator.getDefaultValue());
        }

        accumulator.putEntry(slot, config);
    }

    public static class Builder {

        private CollectionStore storeField;
        private int slotField;

        public Builder setStore(CollectionStore storeField) {
            this.storeField = storeField;
            return this;
        }

        public Builder setSlot(int slotField) {
            this.slotField = slotField;
            return this;
        }

        public SamplingConfigurator build() {
            return new SamplingConfigurator(this);
        }

        public static CollectionStore getStore(Builder builder) {
            return builder.storeField;
        }

        public static int getSlot(Builder builder) {
            return builder.slotField;
        }
    }
}

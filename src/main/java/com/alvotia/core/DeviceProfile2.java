package com.alvotia.core;

import androidx.annotation.Nullable;

/**
 * The default display's values that the granted consent types allow to be read.
 */
public class DeviceProfile2 {
    @Nullable private final String displayId;
    @Nullable private final String resolution;
    @Nullable private final String densityBucket;
    @Nullable private final String displayName;
    @Nullable private final String deviceProductName;
    @Nullable private final String manufacturerId;

    private DeviceProfile2(DisplaySnapshotBuilder builder) {
        this.displayId = builder.displayId;
        this.resolution = builder.resolution;
        this.densityBucket = builder.densityBucket;
        this.displayName = builder.displayName;
        this.deviceProductName = builder.deviceProductName;
        this.manufacturerId = builder.manufacturerId;
    }

    @Nullable
    public String getDisplayId() {
        return displayId;
    }

    @Nullable
    public String getResolution() {
        return resolution;
    }

    @Nullable
    public String getDensityBucket() {
        return densityBucket;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getDeviceProductName() {
        return deviceProductName;
    }

    @Nullable
    public String getManufacturerId() {
        return manufacturerId;
    }

    public static class DisplaySnapshotBuilder {
        private String displayId;
        private String resolution;
        private String densityBucket;
        private String displayName;
        private String deviceProductName;
        private String manufacturerId;

        public DisplaySnapshotBuilder setDisplayId(String displayId) {
            this.displayId = displayId;
            return this;
        }

        public DisplaySnapshotBuilder setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public DisplaySnapshotBuilder setDensityBucket(String densityBucket) {
            this.densityBucket = densityBucket;
            return this;
        }

        public DisplaySnapshotBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public DisplaySnapshotBuilder setDeviceProductName(String deviceProductName) {
            this.deviceProductName = deviceProductName;
            return this;
        }

        public DisplaySnapshotBuilder setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
            return this;
        }

        public DeviceProfile2 build() {
            return new DeviceProfile2(this);
        }
    }
}

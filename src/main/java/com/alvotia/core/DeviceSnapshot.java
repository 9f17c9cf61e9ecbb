package com.alvotia.core;

import androidx.annotation.NonNull;

public class DeviceSnapshot {
    private final Long uptimeMillis;
    private final String carrierName;
    private final String simSerial;
    private final int networkType;
    private final Integer signalLevel;
    private final Integer batteryLevel;

    private DeviceSnapshot(Builder builder) {
        this.carrierName = Builder.getCarrierName(builder);
        this.networkType = Builder.getNetworkType(builder);
        this.simSerial = Builder.getSimSerial(builder);
        this.signalLevel = Builder.getSignalLevel(builder);
        this.batteryLevel = Builder.getBatteryLevel(builder);
        this.uptimeMillis = Builder.getUptimeMillis(builder);


    }

    public static class Builder {
        private String carrierName;
        private int networkType;
        private String simSerial;
        private Integer signalLevel;
        private Integer batteryLevel;
        private Long uptimeMillis;

        public Builder() {
            carrierName = "unknown";
        }

        public Builder setNetworkType(int arg) {
            this.networkType = arg;
            return this;
        }

        public Builder setCarrierName(String arg) {
            this.carrierName = arg;
            return this;
        }

        public Builder setSimSerial(String arg) {
            this.simSerial = arg;
            return this;
        }

        public Builder setSignalLevel(Integer arg) {
            this.signalLevel = arg;
            return this;
        }

        public Builder setBatteryLevel(Integer arg) {
            this.batteryLevel = arg;
            return this;
        }

        public Builder setUptimeMillis(Long arg) {
            this.uptimeMillis = arg;
            return this;
        }

        public DeviceSnapshot build() {
            return new DeviceSnapshot(this);
        }

        public static Integer getSignalLevel(Builder builder) {
            return builder.signalLevel;
        }

        public static Integer getBatteryLevel(Builder builder) {
            return builder.batteryLevel;
        }

        public static String getSimSerial(Builder builder) {
            return builder.simSerial;
        }

        public static int getNetworkType(Builder builder) {
            return builder.networkType;
        }

        public static String getCarrierName(Builder builder) {
            return builder.carrierName;
        }

        public static Long getUptimeMillis(Builder builder) {
            return builder.uptimeMillis;
        }
    }

    public Long getUptimeMillis() {
        return uptimeMillis;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public Integer getSignalLevel() {
        return signalLevel;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean hasSimSerial() {
        return simSerial != null;
    }

    public boolean hasBattery() {
        return batteryLevel != null;
    }

    public boolean hasSignal() {
        return signalLevel != null;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public Builder toBuilder() {
        return (new Builder())
                .setCarrierName(carrierName)
                .setUptimeMillis(uptimeMillis)
                .setNetworkType(networkType)
                .setSimSerial(simSerial)
                .setSignalLevel(signalLevel)
                .setBatteryLevel(batteryLevel);
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg) return true;
        if (arg == null || getClass() != arg.getClass()) return false;

        DeviceSnapshot that = (DeviceSnapshot) arg;

        if (networkType != that.networkType) return false;
        if (carrierName != null ? !carrierName.equals(that.carrierName) : that.carrierName != null)
            return false;
        if (uptimeMillis != null ? !uptimeMillis.equals(that.uptimeMillis) : that.uptimeMillis != null)
            return false;

        if (simSerial != null ? !simSerial.equals(that.simSerial) : that.simSerial != null)
            return false;
        if (signalLevel != null ? !signalLevel.equals(that.signalLevel) : that.signalLevel != null)
            return false;
        return batteryLevel != null ? batteryLevel.equals(that.batteryLevel) : that.batteryLevel == null;
    }

    @Override
    public int hashCode() {
        int result = carrierName != null ? carrierName.hashCode() : 0;
        result = 31 * result + (uptimeMillis != null ? uptimeMillis.hashCode() : 0);
        result = 31 * result + networkType;
        result = 31 * result + (simSerial != null ? simSerial.hashCode() : 0);
        result = 31 * result + (signalLevel != null ? signalLevel.hashCode() : 0);
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        return result;
    }
}

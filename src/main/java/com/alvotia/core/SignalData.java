package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * One signal sample. Every field is boxed and may be null when it was not collected.
 */
public class SignalData {
    private final String sessionId;
    private final Double latitude;
    private final Double longitude;
    private final Double accuracy;
    private final Long timestamp;
    private final Integer batteryLevel;
    private final Integer wifiCount;
    private final Integer cellCount;
    private final Integer signalStrength;
    private final Integer errorCode;

    /**
     * Fields are public and start null; any field left unset stays null in the built instance.
     */
    public static class SignalDataBuilder {
        public String sessionId;
        public Double latitude;
        public Double longitude;
        public Double accuracy;
        public Long timestamp;
        public Integer batteryLevel;
        public Integer wifiCount;
        public Integer cellCount;
        public Integer signalStrength;
        public Integer errorCode;

        public SignalDataBuilder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public SignalDataBuilder setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public SignalDataBuilder setLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public SignalDataBuilder setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public SignalDataBuilder setBatteryLevel(Integer batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public SignalDataBuilder setWifiCount(Integer wifiCount) {
            this.wifiCount = wifiCount;
            return this;
        }

        public SignalDataBuilder setCellCount(Integer cellCount) {
            this.cellCount = cellCount;
            return this;
        }

        public SignalDataBuilder setSignalStrength(Integer signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public SignalDataBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public SignalDataBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public SignalData build() {
            return new SignalData(this);
        }
    }

    public Integer getCellCount() {
        return this.cellCount;
    }

    public Double getAccuracy() {
        return this.accuracy;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    /**
     * Null-safe, field by field; two nulls compare equal. Double.equals compares bit patterns, so
     * NaN equals NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object obj) {
        boolean out;
        if (this == obj) {
            out = true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            SignalData that = (SignalData)obj;
            if (this.sessionId != null ? !this.sessionId.equals(that.sessionId) : that.sessionId != null) {
                out = false;
            } else if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) {
                out = false;
            } else if (this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null) {
                out = false;
            } else if (this.accuracy != null ? !this.accuracy.equals(that.accuracy) : that.accuracy != null) {
                out = false;
            } else if (this.timestamp != null ? !this.timestamp.equals(that.timestamp) : that.timestamp != null) {
                out = false;
            } else if (this.batteryLevel != null ? !this.batteryLevel.equals(that.batteryLevel) : that.batteryLevel != null) {
                out = false;
            } else if (this.wifiCount != null ? !this.wifiCount.equals(that.wifiCount) : that.wifiCount != null) {
                out = false;
            } else if (this.cellCount != null ? !this.cellCount.equals(that.cellCount) : that.cellCount != null) {
                out = false;
            } else if (this.signalStrength != null ? !this.signalStrength.equals(that.signalStrength) : that.signalStrength != null) {
                out = false;
            } else {
                out = !(this.errorCode != null ? !this.errorCode.equals(that.errorCode) : that.errorCode != null);
            }
        } else {
            out = false;
        }

        return out;
    }

    public Integer getWifiCount() {
        return this.wifiCount;
    }

    public static SignalDataBuilder newBuilder() {
        return new SignalDataBuilder();
    }

    /**
     * Null fields count as 0 and are combined with multiplier 31 over the same ten fields as
     * equals, keeping both methods consistent.
     */
    @Override
    public int hashCode() {
        int result = this.sessionId != null ? this.sessionId.hashCode() : 0;
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.accuracy != null ? this.accuracy.hashCode() : 0);
        result = 31 * result + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        result = 31 * result + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0);
        result = 31 * result + (this.wifiCount != null ? this.wifiCount.hashCode() : 0);
        result = 31 * result + (this.cellCount != null ? this.cellCount.hashCode() : 0);
        result = 31 * result + (this.signalStrength != null ? this.signalStrength.hashCode() : 0);
        result = 31 * result + (this.errorCode != null ? this.errorCode.hashCode() : 0);
        return result;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Integer getSignalStrength() {
        return this.signalStrength;
    }

    /**
     * Object's default, so no session or location values appear in logs.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Every copied field is an immutable String or boxed value, so changing the builder after
     * build() does not affect this instance.
     */
    private SignalData(SignalDataBuilder builder) {
        this.sessionId = builder.sessionId;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.timestamp = builder.timestamp;
        this.batteryLevel = builder.batteryLevel;
        this.wifiCount = builder.wifiCount;
        this.cellCount = builder.cellCount;
        this.signalStrength = builder.signalStrength;
        this.errorCode = builder.errorCode;
    }
}

/*
 * Holds six context values: a ProfileRecord2, a DeviceSnapshot, and strings for session, tenant,
 * install and client version, all in final fields. Instances come only from ContextInfo.Builder.
 * The setters fill the builder, build() passes it to the private constructor, and the constructor
 * reads each value back through the builder's static getters. toBuilder() reverses this, so a copy
 * with one value changed is toBuilder(), one setter, then build(). equals and hashCode cover all
 * six values and allow null in each.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ContextInfo {
    private final ProfileRecord2 deviceInfo;
    private final DeviceSnapshot networkInfo;
    private final String sessionId;
    private final String tenantId;
    private final String installId;
    private final String clientVersion;

    /**
     * Copies the builder's values as they are at this moment. Nothing is checked, so an unset
     * value stays null, and later builder changes do not reach this object.
     */
    private ContextInfo(Builder builder) {
        this.deviceInfo = Builder.getDeviceInfo(builder);
        this.networkInfo = Builder.getNetworkInfo(builder);
        this.sessionId = Builder.getSessionId(builder);
        this.tenantId = Builder.getTenantId(builder);
        this.installId = Builder.getInstallId(builder);
        this.clientVersion = Builder.getClientVersion(builder);
    }

    /**
     * Returns a fresh builder preloaded with all six values, so toBuilder().build() is equal to
     * this object. Setters on the returned builder change only the builder.
     */
    public Builder toBuilder() {
        return new Builder()
                .setDeviceInfo(deviceInfo)
                .setNetworkInfo(networkInfo)
                .setTenantId(tenantId)
                .setSessionId(sessionId)
                .setInstallId(installId)
                .setClientVersion(clientVersion);
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Equal only for the exact same runtime class, with each of the six values either null on both
     * sides or equal by its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ContextInfo that = (ContextInfo) obj;

        if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null) return false;
        if (networkInfo != null ? !networkInfo.equals(that.networkInfo) : that.networkInfo != null) return false;
        if (tenantId != null ? !tenantId.equals(that.tenantId) : that.tenantId != null) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;
        if (installId != null ? !installId.equals(that.installId) : that.installId != null) return false;
        return clientVersion != null ? clientVersion.equals(that.clientVersion) : that.clientVersion == null;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Combines the same six values as equals in a multiply-by-31 chain, counting null as 0, so
     * equal instances always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = deviceInfo != null ? deviceInfo.hashCode() : 0;
        result = 31 * result + (networkInfo != null ? networkInfo.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (tenantId != null ? tenantId.hashCode() : 0);
        result = 31 * result + (installId != null ? installId.hashCode() : 0);
        result = 31 * result + (clientVersion != null ? clientVersion.hashCode() : 0);
        return result;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getInstallId() {
        return installId;
    }

    public ProfileRecord2 getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceSnapshot getNetworkInfo() {
        return networkInfo;
    }
    /**
     * Gives Object's default text, class name plus identity hash, not the stored values.
     */
    @NonNull @Override public String toString() { return super.toString(); }

    /**
     * Mutable collector for the six values; every setter accepts null and returns the same builder
     * for chaining.
     */
    public static class Builder {
        private ProfileRecord2 deviceInfo;
        private DeviceSnapshot networkInfo;
        private String sessionId;
        private String tenantId;
        private String installId;
        private String clientVersion;

        public static String getClientVersion(Builder builder) {
            return builder.clientVersion;
        }

        public static String getInstallId(Builder builder) {
            return builder.installId;
        }

        public Builder setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setNetworkInfo(DeviceSnapshot networkInfo) {
            this.networkInfo = networkInfo;
            return this;
        }

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public static String getTenantId(Builder builder) {
            return builder.tenantId;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static DeviceSnapshot getNetworkInfo(Builder builder) {
            return builder.networkInfo;
        }

        public Builder setDeviceInfo(ProfileRecord2 deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        /**
         * Each call creates a separate ContextInfo, so one builder can produce several independent
         * instances.
         */
        public ContextInfo build() {
            return new ContextInfo(this);
        }

        public static ProfileRecord2 getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }
    }
}

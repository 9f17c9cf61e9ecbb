package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Value object for device description strings plus a SIM card list. Any field may be null, because
 * the builder never requires one.
 */
public class DeviceMetadata {
    private final String deviceId;
    private final String model;
    private final String manufacturer;
    private final String brand;
    private final String osVersion;
    private final String locale;
    private final List<StringPair> simCards;
    private final String carrier;
    private final String timezone;
    private final String country;
    private final String language;
    private final String networkType;
    private final String appVersion;

    /**
     * The SIM list is the builder's own list object, not a copy. Later changes made through the
     * builder's list are seen here.
     */
    private DeviceMetadata(Builder builder) {
        this.deviceId = Builder.getDeviceId(builder);
        this.model = Builder.getModel(builder);
        this.manufacturer = Builder.getManufacturer(builder);
        this.brand = Builder.getBrand(builder);
        this.osVersion = Builder.getOsVersion(builder);
        this.locale = Builder.getLocale(builder);
        this.simCards = Builder.getSimCards(builder);
        this.carrier = Builder.getCarrier(builder);
        this.timezone = Builder.getTimezone(builder);
        this.country = Builder.getCountry(builder);
        this.language = Builder.getLanguage(builder);
        this.networkType = Builder.getNetworkType(builder);
        this.appVersion = Builder.getAppVersion(builder);
    }

    public String getCarrier() {
        return this.carrier;
    }

    public String getLocale() {
        return this.locale;
    }

    /**
     * Returns the stored list itself. Changing it alters this object's equality and hash code.
     */
    public List<StringPair> getSimCards() {
        return this.simCards;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getCountry() {
        return this.country;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getModel() {
        return this.model;
    }

    /**
     * Equal only to an object of exactly this class with all thirteen fields equal. A null field
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DeviceMetadata deviceMetadata = (DeviceMetadata)o;

        if (this.deviceId != null ? !this.deviceId.equals(deviceMetadata.deviceId) : deviceMetadata.deviceId != null)
            return false;
        if (this.model != null ? !this.model.equals(deviceMetadata.model) : deviceMetadata.model != null)
            return false;
        if (this.manufacturer != null ? !this.manufacturer.equals(deviceMetadata.manufacturer) : deviceMetadata.manufacturer != null)
            return false;
        if (this.brand != null ? !this.brand.equals(deviceMetadata.brand) : deviceMetadata.brand != null)
            return false;
        if (this.osVersion != null ? !this.osVersion.equals(deviceMetadata.osVersion) : deviceMetadata.osVersion != null)
            return false;
        if (this.locale != null ? !this.locale.equals(deviceMetadata.locale) : deviceMetadata.locale != null)
            return false;
        if (this.carrier != null ? !this.carrier.equals(deviceMetadata.carrier) : deviceMetadata.carrier != null)
            return false;
        if (this.timezone != null ? !this.timezone.equals(deviceMetadata.timezone) : deviceMetadata.timezone != null)
            return false;
        if (this.country != null ? !this.country.equals(deviceMetadata.country) : deviceMetadata.country != null)
            return false;
        if (this.simCards != null ? !this.simCards.equals(deviceMetadata.simCards) : deviceMetadata.simCards != null)
            return false;
        if (this.language != null ? !this.language.equals(deviceMetadata.language) : deviceMetadata.language != null)
            return false;
        if (this.networkType != null ? !this.networkType.equals(deviceMetadata.networkType) : deviceMetadata.networkType != null)
            return false;

        // The last field decides the result directly instead of through another early return.
        return !(this.appVersion != null ? !this.appVersion.equals(deviceMetadata.appVersion) : deviceMetadata.appVersion != null);
    }

    /**
     * Uses the same thirteen fields as equals, so equal objects always get equal hashes. A field
     * added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        // A null field counts as 0. Each later field multiplies the running value by 31, and int
        // overflow simply wraps.
        int result = (this.deviceId != null ? this.deviceId.hashCode() : 0);
        result = 31 * result + (this.model != null ? this.model.hashCode() : 0);
        result = 31 * result + (this.manufacturer != null ? this.manufacturer.hashCode() : 0);
        result = 31 * result + (this.brand != null ? this.brand.hashCode() : 0);
        result = 31 * result + (this.osVersion != null ? this.osVersion.hashCode() : 0);
        result = 31 * result + (this.locale != null ? this.locale.hashCode() : 0);
        result = 31 * result + (this.carrier != null ? this.carrier.hashCode() : 0);
        result = 31 * result + (this.timezone != null ? this.timezone.hashCode() : 0);
        result = 31 * result + (this.country != null ? this.country.hashCode() : 0);
        result = 31 * result + (this.simCards != null ? this.simCards.hashCode() : 0);
        result = 31 * result + (this.language != null ? this.language.hashCode() : 0);
        result = 31 * result + (this.networkType != null ? this.networkType.hashCode() : 0);
        result = 31 * result + (this.appVersion != null ? this.appVersion.hashCode() : 0);
        return result;
    }

    /**
     * Falls back to Object's form, so logs show the class name and identity hash, never the field
     * values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Every field starts null, and each setter overwrites the previous value.
     */
    public static class Builder {
        private String deviceId;
        private String model;
        private String manufacturer;
        private String brand;
        private String osVersion;
        private String locale;
        private List<StringPair> simCards;
        private String carrier;
        private String timezone;
        private String country;
        private String language;
        private String networkType;
        private String appVersion;

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setSimCards(List<StringPair> simCards) {
            this.simCards = simCards;
            return this;
        }

        public DeviceMetadata build() {
            return new DeviceMetadata(this);
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static String getModel(Builder builder) {
            return builder.model;
        }

        public static String getManufacturer(Builder builder) {
            return builder.manufacturer;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static String getOsVersion(Builder builder) {
            return builder.osVersion;
        }

        public static String getLocale(Builder builder) {
            return builder.locale;
        }

        /**
         * Returns a raw List, so the constructor assigns it to the typed field without an element
         * check.
         */
        public static List getSimCards(Builder builder) {
            return builder.simCards;
        }

        public static String getCarrier(Builder builder) {
            return builder.carrier;
        }

        public static String getTimezone(Builder builder) {
            return builder.timezone;
        }

        public static String getCountry(Builder builder) {
            return builder.country;
        }

        public static String getLanguage(Builder builder) {
            return builder.language;
        }

        public static String getNetworkType(Builder builder) {
            return builder.networkType;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }
    }
}

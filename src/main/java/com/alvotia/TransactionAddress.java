/*
 * Pairs an android.location.Address with a type string taken from ClientKeys for billing, shipping
 * or home use. Instances come either from the static wrap factories, which keep the caller's
 * Address object itself, or from a Builder that fills a new Address field by field under a fixed
 * Locale. Equality and hashing both go through AddressHelper on the wrapped Address plus the type,
 * so they stay consistent only while the wrapped Address is not changed after the object is put in
 * a hash-based collection.
 */
package com.alvotia;

import android.location.Address;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;
import com.alvotia.core.AddressHelper;
import com.alvotia.core.ClientKeys;

import java.util.Locale;

/**
 * Class to represent transaction addresses.
 */
@Keep
public class TransactionAddress {
    /**
     * The three type strings are read once from ClientKeys at class load, and each factory below
     * passes one of them; any other type can only come through the public constructor or the
     * Builder constructor.
     */
    private static final String BILLING_TYPE = ClientKeys.billingAddressType;
    private static final String SHIPPING_TYPE = ClientKeys.shippingAddressType;
    private static final String HOME_TYPE = ClientKeys.homeAddressType;

    private final String type;
    private final Address address;

    /**
     * Copies the builder's values into a freshly created Address, so later builder calls do not
     * affect this instance; text fields never set are passed on as null.
     */
    private TransactionAddress(final Builder builder) {
        this.type = builder.type;
        this.address = new Address(builder.locale);
        this.address.setCountryName(builder.countryName);
        this.address.setCountryCode(builder.countryCode);
        this.address.setAdminArea(builder.adminArea);
        this.address.setSubAdminArea(builder.subAdminArea);
        this.address.setLocality(builder.locality);
        this.address.setSubLocality(builder.subLocality);
        this.address.setThoroughfare(builder.thoroughfare);
        this.address.setSubThoroughfare(builder.subThoroughfare);
        this.address.setPostalCode(builder.postalCode);

        // Coordinates are written only as a pair: with latitude 48.1 set but longitude null,
        // neither is set, and the Address reports no latitude or longitude.
        if (builder.latitude != null && builder.longitude != null) {
            this.address.setLatitude(builder.latitude);
            this.address.setLongitude(builder.longitude);
        }
        // The single free-form line goes into slot 0 of the Address lines; without it the Address
        // has no lines.
        if (builder.addressLine != null) {
            this.address.setAddressLine(0, builder.addressLine);
        }
    }

    /**
     * Wraps the given Address object itself without copying it, so changes the caller makes to it
     * later show up in this TransactionAddress.
     */
    public static TransactionAddress billingAddress(@NonNull final Address address) {
        return new TransactionAddress(BILLING_TYPE, address);
    }

    public static TransactionAddress homeAddress(@NonNull final Address address) {
        return new TransactionAddress(HOME_TYPE, address);
    }

    public static Builder newBillingAddressBuilder(@NonNull final Locale locale) {
        return new Builder(BILLING_TYPE, locale);
    }

    public static Builder newHomeAddressBuilder(@NonNull final Locale locale) {
        return new Builder(HOME_TYPE, locale);
    }

    public static Builder newShippingAddressBuilder(@NonNull final Locale locale) {
        return new Builder(SHIPPING_TYPE, locale);
    }

    public static TransactionAddress shippingAddress(@NonNull final Address address) {
        return new TransactionAddress(SHIPPING_TYPE, address);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final TransactionAddress that = (TransactionAddress) o;
        // A null type equals only another null type; the addresses are then compared by
        // AddressHelper rather than by Address.equals.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return AddressHelper.equalsAddress(address, that.address);
    }

    public Address getAddress() {
        return this.address;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        // A null address adds 0; otherwise the hash comes from AddressHelper.hashCode2, matching
        // the AddressHelper.equalsAddress check in equals.
        result = 31 * result + (address != null ? AddressHelper.hashCode2(address) : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuilder sb = StringBuilderFactory.newBuilder("TransactionAddress{");
        sb.append("type='").append(type).append('\'');
        // The address part is whatever Address.toString returns for the wrapped object.
        sb.append(", address=").append(address);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores both references as given, the same way the static factories do, but accepts any type
     * string.
     */
    public TransactionAddress(@NonNull final String type, @NonNull final Address address) {
        this.type = type;
        this.address = address;
    }

    /**
     * Collects optional fields one call at a time; each setter returns the builder for chaining,
     * and each build call creates a new Address from the current values.
     */
    @Keep
    public static class Builder {
        @NonNull
        private final Locale locale;
        @NonNull
        private final String type;
        private String addressLine;
        private String adminArea;
        private String countryCode;
        private String countryName;
        private Double latitude;
        private String locality;
        private Double longitude;
        private String postalCode;
        private String subAdminArea;
        private String subLocality;
        private String subThoroughfare;
        private String thoroughfare;

        /**
         * Type and locale stay fixed for the builder's lifetime; the locale becomes the locale of
         * every Address it builds.
         */
        public Builder(@NonNull final String type, @NonNull final Locale locale) {
            this.locale = locale;
            this.type = type;
        }

        public Builder addressLine(@Nullable final String addressLine) {
            this.addressLine = addressLine;
            return this;
        }

        public Builder adminArea(@Nullable final String adminArea) {
            this.adminArea = adminArea;
            return this;
        }

        public TransactionAddress build() {
            return new TransactionAddress(this);
        }

        public Builder countryCode(@Nullable final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder countryName(@Nullable final String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder latitude(@Nullable final Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder locality(@Nullable final String locality) {
            this.locality = locality;
            return this;
        }

        public Builder longitude(@Nullable final Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder postalCode(@Nullable final String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder subAdminArea(@Nullable final String subAdminArea) {
            this.subAdminArea = subAdminArea;
            return this;
        }

        public Builder subLocality(@Nullable final String subLocality) {
            this.subLocality = subLocality;
            return this;
        }

        public Builder subThoroughfare(@Nullable final String subThoroughfare) {
            this.subThoroughfare = subThoroughfare;
            return this;
        }

        public Builder thoroughfare(@Nullable final String thoroughfare) {
            this.thoroughfare = thoroughfare;
            return this;
        }
    }
}

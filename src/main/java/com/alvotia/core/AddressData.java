package com.alvotia.core;

import static com.alvotia.core.FeatureFlags.isNullOrEmpty;

import android.location.Address;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fields of an android.location.Address. Null and empty fields are left out of the JSON.
 */
public class AddressData implements JsonSerializable {
    private static final long VERSION_UID = 2394237431480133426L;

    private Locale locale;
    private String countryName;
    private String countryCode;
    private String adminArea;
    private String subAdminArea;
    private String locality;
    private String subLocality;
    private String thoroughfare;
    private String subThoroughfare;
    private String postalCode;

    public AddressData() {
    }

    /**
     * address must be non-null.
     */
    public AddressData(Address address) {
        setLocale(address.getLocale());
        setCountryName(address.getCountryName());
        setCountryCode(address.getCountryCode());
        setAdminArea(address.getAdminArea());
        setSubAdminArea(address.getSubAdminArea());
        setLocality(address.getLocality());
        setSubLocality(address.getSubLocality());
        setThoroughfare(address.getThoroughfare());
        setSubThoroughfare(address.getSubThoroughfare());
        setPostalCode(address.getPostalCode());
    }

    public Locale getLocale() {
        return locale;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getLocality() {
        return locality;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }

    public String getSubThoroughfare() {
        return subThoroughfare;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSubLocality(String s) {
        this.subLocality = s;
    }

    public void setThoroughfare(String thoroughfare) {
        this.thoroughfare = thoroughfare;
    }

    public void setSubThoroughfare(String subThoroughfare) {
        this.subThoroughfare = subThoroughfare;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override public JSONObject toJson() throws SerializationException {
        return toJson(null);
    }

    /**
     * Writes into the given object, overwriting keys it shares, or into a new object when null is
     * passed. Empty strings are dropped just like nulls, so an empty field comes back as null
     * after a round trip, and the two objects are then unequal. The locale is written through
     * LocaleUtils.formatLocale.
     */
    public JSONObject toJson(JSONObject json) throws SerializationException {
        try {
            if (json == null) {
                json = new JSONObject();
            }

            if (!isNullOrEmpty(countryName)) {
                json.put(StringKeys8.COUNTRY_NAME, countryName);
            }

            if (!isNullOrEmpty(countryCode)) {
                json.put(StringKeys8.COUNTRY_CODE, countryCode);
            }

            if (!isNullOrEmpty(adminArea)) {
                json.put(StringKeys8.ADMIN_AREA, adminArea);
            }

            if (!isNullOrEmpty(subAdminArea)) {
                json.put(StringKeys8.SUB_ADMIN_AREA, subAdminArea);
            }

            if (!isNullOrEmpty(locality)) {
                json.put(StringKeys8.LOCALITY, locality);
            }

            if (!isNullOrEmpty(subLocality)) {
                json.put(StringKeys8.SUB_LOCALITY, subLocality);
            }

            if (!isNullOrEmpty(thoroughfare)) {
                json.put(StringKeys8.THOROUGHFARE, thoroughfare);
            }

            if (!isNullOrEmpty(subThoroughfare)) {
                json.put(StringKeys8.SUB_THOROUGHFARE, subThoroughfare);
            }

            if (!isNullOrEmpty(postalCode)) {
                json.put(StringKeys8.POSTAL_CODE, postalCode);
            }

            if (locale != null) {
                json.put(StringKeys8.LOCALE, LocaleUtils.formatLocale(locale));
            }

            return json;
        } catch (JSONException e) {
            throw new SerializationException("Address serialization has failed", e);
        }
    }

    /**
     * Only keys that are present overwrite fields, and absent keys keep their current values.
     * Reading into a populated instance therefore merges the two. json must be non-null.
     */
    @Override public void fromJson(JSONObject json)
            throws SerializationException {
        try {
            if (json.has(StringKeys8.COUNTRY_NAME)) {
                countryName = json.getString(StringKeys8.COUNTRY_NAME);
            }

            if (json.has(StringKeys8.COUNTRY_CODE)) {
                countryCode = json.getString(StringKeys8.COUNTRY_CODE);
            }

            if (json.has(StringKeys8.ADMIN_AREA)) {
                adminArea = json.getString(StringKeys8.ADMIN_AREA);
            }

            if (json.has(StringKeys8.SUB_ADMIN_AREA)) {
                subAdminArea = json.getString(StringKeys8.SUB_ADMIN_AREA);
            }

            if (json.has(StringKeys8.LOCALITY)) {
                locality = json.getString(StringKeys8.LOCALITY);
            }

            if (json.has(StringKeys8.SUB_LOCALITY)) {
                subLocality = json.getString(StringKeys8.SUB_LOCALITY);
            }

            if (json.has(StringKeys8.THOROUGHFARE)) {
                thoroughfare = json.getString(StringKeys8.THOROUGHFARE);
            }

            if (json.has(StringKeys8.SUB_THOROUGHFARE)) {
                subThoroughfare = json.getString(StringKeys8.SUB_THOROUGHFARE);
            }

            if (json.has(StringKeys8.POSTAL_CODE)) {
                postalCode = json.getString(StringKeys8.POSTAL_CODE);
            }

            if (json.has(StringKeys8.LOCALE)) {
                locale = LocaleUtils.parseLocale(json.getString(StringKeys8.LOCALE));
            }
        } catch (JSONException e) {
            throw new SerializationException("Address serialization has failed", e);
        }
    }

    /**
     * Returns Object's identity string, not the address fields.
     */
    @NonNull @Override public String toString() {
        return super.toString();
    }

    /**
     * Compares all ten fields, treating two nulls as equal. An empty string is not equal to null
     * here.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AddressData)) return false;

        AddressData addressData = (AddressData) o;

        if (locale != null ? !locale.equals(addressData.locale) : addressData.locale != null) {
            return false;
        }

        if (countryName != null ? !countryName.equals(addressData.countryName)
                : addressData.countryName != null) return false;

        if (countryCode != null ? !countryCode.equals(addressData.countryCode)
                : addressData.countryCode != null) return false;

        if (adminArea != null ? !adminArea.equals(addressData.adminArea)
                : addressData.adminArea != null) return false;

        if (subAdminArea != null ? !subAdminArea.equals(addressData.subAdminArea)
                : addressData.subAdminArea != null) return false;

        if (locality != null ? !locality.equals(addressData.locality)
                : addressData.locality != null) return false;

        if (subLocality != null ? !subLocality.equals(addressData.subLocality)
                : addressData.subLocality != null) return false;

        if (thoroughfare != null ? !thoroughfare.equals(addressData.thoroughfare)
                : addressData.thoroughfare != null) return false;

        if (subThoroughfare != null ? !subThoroughfare.equals(addressData.subThoroughfare)
                : addressData.subThoroughfare != null) return false;

        return postalCode != null ? postalCode.equals(addressData.postalCode)
                : addressData.postalCode == null;
    }

    /**
     * Covers the same ten fields as equals, so equal objects always share a hash. Field order does
     * not have to match equals.
     */
    @Override public int hashCode() {
        int result = 0;
        result = 31 * result + (adminArea != null ? adminArea.hashCode() : 0);
        result = 31 * result + (subAdminArea != null ? subAdminArea.hashCode() : 0);
        result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (locality != null ? locality.hashCode() : 0);
        result = 31 * result + (subLocality != null ? subLocality.hashCode() : 0);
        result = 31 * result + (thoroughfare != null ? thoroughfare.hashCode() : 0);
        result = 31 * result + (subThoroughfare != null ? subThoroughfare.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }
}

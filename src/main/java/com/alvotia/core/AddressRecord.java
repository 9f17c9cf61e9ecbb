/*
 * Holds one postal address as flat public fields and converts it between an Android Address, a
 * UserAddress, a serializable map, JSON and an encrypted string. JSON conversion is delegated to
 * DeviceInfoJsonMapper. The map and encrypted forms are both built on that JSON, so a field added
 * here must also be handled by the mapper to survive a round trip. The coordinatesMissing flag
 * travels with the record and decides in toAddress whether the coordinates are copied out.
 */
package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressRecord implements JsonSerializable {

    @VisibleForTesting
    public static final int VERSION = 0;

    public String countryName;
    public String countryCode;
    public String adminArea;
    public String subAdminArea;
    public String locality;
    public String subLocality;
    public String thoroughfare;
    public String subThoroughfare;
    public String postalCode;
    public String locale;
    /**
     * Boxed so that an address without coordinates keeps null here rather than 0.0;
     * toSerializableMap then omits the key.
     */
    public Double latitude;
    public Double longitude;
    public String addressLine;
    /**
     * Primitive, so it is never absent: toSerializableMap always writes it, and the Address
     * constructor sets it to false.
     */
    public boolean coordinatesMissing;

    public AddressRecord() {
    }

    /**
     * Puts each non-null field under its AddressKeys key, so null fields leave no entry; the
     * boolean flag is always present, which makes an empty record a one-entry map.
     */
    @NonNull
    public HashMap<String, Serializable> toSerializableMap() {
        HashMap<String, Serializable> result = new HashMap<>();
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue1, countryName);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue2, countryCode);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue3, adminArea);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue4, subAdminArea);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue5, locality);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue6, subLocality);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue7, thoroughfare);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue8, subThoroughfare);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue9, postalCode);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue10, locale);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue11, latitude);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue12, longitude);
        MapUtils.putIfNotNull(result, AddressKeys.encodedValue13, addressLine);
        result.put(AddressKeys.encodedValue14, coordinatesMissing);
        return result;
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return DeviceInfoJsonMapper.toJson(this);
    }

    /**
     * Rebuilds a record from a map such as toSerializableMap produces, by turning it into a
     * JSONObject and running the same fromJson path as the JSON constructor.
     */
    public AddressRecord(HashMap<String, Serializable> stringSerializableHashMap) throws SerializationException {
        this.fromJson(JsonUtils.toJsonObject(stringSerializableHashMap));
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        DeviceInfoJsonMapper.fromJson(this, jsonObject);
    }

    public AddressRecord(@NonNull Address address) {
        // A geocoder result without its own locale falls back to the device default, so
        // formatLocale is always given a locale from this constructor.
        locale = LocaleUtils.formatLocale(address.getLocale() != null ? address.getLocale() : Locale.getDefault());
        countryName = address.getCountryName();
        countryCode = address.getCountryCode();
        adminArea = address.getAdminArea();
        subAdminArea = address.getSubAdminArea();
        locality = address.getLocality();
        subLocality = address.getSubLocality();
        thoroughfare = address.getThoroughfare();
        subThoroughfare = address.getSubThoroughfare();
        postalCode = address.getPostalCode();

        // Latitude and longitude are copied only as a pair; if either is missing both stay null,
        // which toAddress also treats as no coordinates.
        if (address.hasLatitude() && address.hasLongitude()) {
            latitude = address.getLatitude();
            longitude = address.getLongitude();
        }
        // Only the first address line is kept; further lines of a multi-line Address are not
        // copied.
        addressLine = address.getAddressLine(0);
        coordinatesMissing = false;
    }

    public AddressRecord(@NonNull UserAddress userAddress) {
        locale = LocaleUtils.formatLocale(userAddress.getLocale());
        countryName = userAddress.getCountryName();
        countryCode = userAddress.getCountryCode();
        adminArea = userAddress.getAdminArea();
        subAdminArea = userAddress.getSubAdminArea();
        locality = userAddress.getLocality();
        subLocality = userAddress.getSubLocality();
        thoroughfare = userAddress.getThoroughfare();
        subThoroughfare = userAddress.getSubThoroughfare();
        postalCode = userAddress.getPostalCode();
        latitude = userAddress.getLatitude();
        longitude = userAddress.getLongitude();
        addressLine = userAddress.getAddressLine();
        // The flag is taken from the geocoder flag of the UserAddress, and toAddressInfoBuilder
        // writes it back to that same flag.
        coordinatesMissing = userAddress.isAreCoordinatesFromGeocoder();
    }

    /**
     * Expects the output of toEncryptedString; decryption or JSON parsing failures propagate as
     * the declared exceptions.
     */
    public AddressRecord(@NonNull String encodedAddressInfo) throws SerializationException, GeneralSecurityException, JSONException {
        this();
        loadEncrypted(encodedAddressInfo);
    }

    public AddressRecord(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        this.fromJson(jsonObject);
    }

    public Address toAddress() {
        // A stored locale string is parsed back; a record without one uses the device default
        // locale.
        Address address = new Address(locale != null ? LocaleUtils.parseLocale(locale) : Locale.getDefault());
        address.setCountryName(countryName);
        address.setCountryCode(countryCode);
        address.setAdminArea(adminArea);
        address.setSubAdminArea(subAdminArea);
        address.setLocality(locality);
        address.setSubLocality(subLocality);
        address.setThoroughfare(thoroughfare);
        address.setSubThoroughfare(subThoroughfare);
        address.setPostalCode(postalCode);
        // Coordinates are written only when the flag is false and both values are present;
        // otherwise the Address reports no latitude or longitude.
        if (!coordinatesMissing && latitude != null && longitude != null) {
            address.setLatitude(latitude);
            address.setLongitude(longitude);
        }
        if (addressLine != null) {
            address.setAddressLine(0, addressLine);
        }
        return address;
    }

    /**
     * Unlike toAddress, coordinates are passed through even when coordinatesMissing is true, and
     * the flag itself is carried over to the builder.
     */
    public UserAddress toAddressInfoBuilder() {
        UserAddress.UserAddressBuilder addressBuilder = new UserAddress.UserAddressBuilder(locale != null ? LocaleUtils.parseLocale(locale) : Locale.getDefault());
        addressBuilder.setCountryName(countryName);
        addressBuilder.setCountryCode(countryCode);
        addressBuilder.setAdminArea(adminArea);
        addressBuilder.setSubAdminArea(subAdminArea);
        addressBuilder.setLocality(locality);
        addressBuilder.setSubLocality(subLocality);
        addressBuilder.setThoroughfare(thoroughfare);
        addressBuilder.setSubThoroughfare(subThoroughfare);
        addressBuilder.setPostalCode(postalCode);
        addressBuilder.setLatitude(latitude);
        addressBuilder.setLongitude(longitude);
        addressBuilder.setAddressLine(addressLine);
        addressBuilder.setAreCoordinatesFromGeocoder(coordinatesMissing);
        return addressBuilder.build();
    }

    public String toEncryptedString() throws SerializationException, GeneralSecurityException {
        // The JSON text is handed to CryptoHelper.encryptWithRandomKey. The String constructor
        // reads it back through decryptString.
        return CryptoHelper.encryptWithRandomKey(toJson().toString());
    }

    private void loadEncrypted(String encrypted) throws SerializationException, GeneralSecurityException, JSONException {
        String decryptedString = CryptoHelper.decryptString(encrypted);
        fromJson(new JSONObject(decryptedString));
    }

    /**
     * Returns null instead of throwing when JSON conversion fails, so callers must check for null.
     */
    @Nullable
    public HashMap<String,Serializable> toHashMap() {
        try{
            return JsonUtils.toMap(this.toJson());
        }catch (Exception e){
            return null;
        }
    }
}

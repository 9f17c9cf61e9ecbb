/*
 * Looks up one Android Address with the platform Geocoder, either from coordinates or from a
 * free-text address. Both public methods go through lookupAddress, which hands any result list to
 * mergeAddresses. lookupAddress returns null for a null context, when no Geocoder backend is
 * present, or after a swallowed IOException or NullPointerException. Each public method then
 * writes its own input back onto the result: the coordinates or the address line.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class Geocoding {
    private static final String TAG = LogTags.tagFor(Geocoding.class);
    private static final int MAX_RESULTS = 1;
    private static final int FIRST_RESULT_INDEX = 0;

    private Geocoding() {
    }

    @Nullable
    public static Address reverseGeocode(Context context, double latitude, double longitude) {
        // Reverse lookups always use Locale.ENGLISH, whatever the device locale. The returned
        // coordinates are then replaced by the queried ones, so callers get back exactly the point
        // they asked about.
        Address foundAddress = lookupAddress(context, Locale.ENGLISH, null, latitude, longitude);

        if (foundAddress != null) {
            foundAddress.setLatitude(latitude);
            foundAddress.setLongitude(longitude);
        }
        return foundAddress;
    }

    @Nullable
    public static Address geocodeAddress(Context context, @NonNull Locale locale, @NonNull String addressLine) {
        Address foundAddress = lookupAddress(context, locale, addressLine, null, null);

        if (foundAddress != null) {
            foundAddress.setAddressLine(FIRST_RESULT_INDEX, addressLine);
        }
        return foundAddress;
    }

    @Nullable
    private static Address lookupAddress(Context context, @NonNull Locale locale, String addressLine,
                                         Double latitude, Double longitude) {

        Geocoder geocoder;
        List<Address> addressList = null;
        Address address = null;

        if (context != null) {
            try {
                if (Geocoder.isPresent()) {
                    geocoder = new Geocoder(context.getApplicationContext(), locale);
                    // A non-null addressLine selects a forward lookup. Otherwise the coordinates
                    // are unboxed, and a null Double there throws a NullPointerException, which is
                    // caught below. Each lookup asks for at most MAX_RESULTS (1) entries.
                    addressList = addressLine != null
                            ? geocoder.getFromLocationName(addressLine, MAX_RESULTS)
                            : geocoder.getFromLocation(latitude, longitude, MAX_RESULTS);
                }
            } catch (NullPointerException | IOException e) {
            }
            // Also runs after a caught exception; addressList is then still null, so the result is
            // null.
            address = mergeAddresses(addressList);
        }
        return address;
    }

    /**
     * Takes the first address as the base and fills each of its null fields, and its coordinates
     * if missing, from later entries, mutating the base in place. It returns as soon as the base
     * has coordinates and all ten text fields pass FeatureFlags.allNotEmpty. Otherwise it returns
     * the base once the list ends, or null for a null or empty list.
     */
    @Nullable
    private static Address mergeAddresses(List<Address> addressList) {
        Address address = null;

        if (addressList != null) {
            for (Address foundAddress : addressList) {
                if (address == null) {
                    address = foundAddress;
                } else {
                    if (address.getCountryName() == null) {
                        address.setCountryName(foundAddress.getCountryName());
                    }

                    if (address.getCountryCode() == null) {
                        address.setCountryCode(foundAddress.getCountryCode());
                    }

                    if (address.getAdminArea() == null) {
                        address.setAdminArea(foundAddress.getAdminArea());
                    }

                    if (address.getSubAdminArea() == null) {
                        address.setSubAdminArea(foundAddress.getSubAdminArea());
                    }

                    if (address.getLocality() == null) {
                        address.setLocality(foundAddress.getLocality());
                    }

                    if (address.getSubLocality() == null) {
                        address.setSubLocality(foundAddress.getSubLocality());
                    }

                    if (address.getPostalCode() == null) {
                        address.setPostalCode(foundAddress.getPostalCode());
                    }

                    if (address.getThoroughfare() == null) {
                        address.setThoroughfare(foundAddress.getThoroughfare());
                    }

                    if (address.getSubThoroughfare() == null) {
                        address.setSubThoroughfare(foundAddress.getSubThoroughfare());
                    }

                    if (address.getAddressLine(FIRST_RESULT_INDEX) == null) {
                        address.setAddressLine(FIRST_RESULT_INDEX, foundAddress.getAddressLine(FIRST_RESULT_INDEX));
                    }

                    // Latitude and longitude are copied together, and only when the base lacks
                    // either one and the candidate has both.
                    if (!hasCoordinates(address) && hasCoordinates(foundAddress)) {
                        address.setLatitude(foundAddress.getLatitude());
                        address.setLongitude(foundAddress.getLongitude());
                    }
                }

                if (address != null && hasCoordinates(address)
                        && FeatureFlags.allNotEmpty(
                        address.getCountryName(), address.getCountryCode(),
                        address.getAdminArea(), address.getSubAdminArea(),
                        address.getPostalCode(), address.getThoroughfare(),
                        address.getSubThoroughfare(), address.getLocality(),
                        address.getSubLocality(), address.getAddressLine(0))) {
                    return address;
                }
            }
        }
        return address;
    }

    private static boolean hasCoordinates(@NonNull Address address) {
        return address.hasLatitude() && address.hasLongitude();
    }
}

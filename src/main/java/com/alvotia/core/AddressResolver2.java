/*
 * Fills in missing coordinates on a UserAddress by geocoding a text query built from its own
 * fields. resolveAddress asks buildAddressQuery for the query text, passes it with the address
 * locale to the geocoder from ServiceLocator4, and returns a rebuilt copy only when the geocoder
 * yields both coordinates. In every other case the caller gets the same instance back.
 */
package com.alvotia.core;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that encapsulates geocoding step for address resolution
 */
public class AddressResolver2 {
    public static UserAddress resolveAddress(@NonNull UserAddress userAddress) {
        String fullAddress = buildAddressQuery(userAddress);

        // Geocoding runs only when both coordinates are null; an address carrying just one of them
        // is returned untouched, as is one whose fields produce no query.
        if (userAddress.getLatitude() == null && userAddress.getLongitude() == null && fullAddress != null) {
            Address geocodedAddress = ServiceLocator4.getAddressResolver().geocode(userAddress.getLocale(), fullAddress);

            // A null result or one lacking either coordinate falls through to return the input
            // unchanged rather than a half-filled copy.
            if (geocodedAddress != null && geocodedAddress.hasLatitude() && geocodedAddress.hasLongitude()) {
                return userAddress.toBuilder()
                        .setLatitude(geocodedAddress.getLatitude())
                        .setLongitude(geocodedAddress.getLongitude())
                        .setAreCoordinatesFromGeocoder(true)
                        .build();
            }
        }

        return userAddress;
    }

    private static String buildAddressQuery(UserAddress userAddress) {
        // A full address line takes priority, and the separate fields are then ignored entirely.
        if (userAddress.getAddressLine() != null) {
            return userAddress.getAddressLine();
        }

        List<String> addressSegments = new ArrayList<>();

        if (userAddress.getThoroughfare() != null) {
            addressSegments.add(userAddress.getThoroughfare());
        }
        if (userAddress.getSubThoroughfare() != null) {
            addressSegments.add(userAddress.getSubThoroughfare());
        }
        if (userAddress.getPostalCode() != null) {
            addressSegments.add(userAddress.getPostalCode());
        }
        if (userAddress.getSubLocality() != null) {
            addressSegments.add(userAddress.getSubLocality());
        }
        if (userAddress.getLocality() != null) {
            addressSegments.add(userAddress.getLocality());
        }
        if (userAddress.getSubAdminArea() != null) {
            addressSegments.add(userAddress.getSubAdminArea());
        }
        if (userAddress.getAdminArea() != null) {
            addressSegments.add(userAddress.getAdminArea());
        }
        if (userAddress.getCountryName() != null) {
            addressSegments.add(userAddress.getCountryName());
        }

        // Segments are joined with a bare comma in the fixed order above, so thoroughfare "Main
        // St", subThoroughfare "5" and locality "Springfield" give "Main St,5,Springfield"; null
        // means there was nothing to geocode.
        return addressSegments.isEmpty() ? null : TextUtils.join(",", addressSegments);
    }
}

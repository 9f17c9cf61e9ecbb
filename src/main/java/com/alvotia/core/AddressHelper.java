/*
 * Computes a hash and an equality test for android.location.Address over one fixed set of fields.
 * The fields are locale, country name and code, admin and sub-admin area, locality, sub-locality,
 * thoroughfare, sub-thoroughfare, postal code, latitude, longitude and the first address line.
 * Other address lines and any remaining Address data are not compared, so addresses that differ
 * only there are equal and hash alike.
 */
package com.alvotia.core;

import android.location.Address;

public class AddressHelper {
    /**
     * Starts from the locale hash and folds each later field with the usual multiply-by-31 step;
     * address and its locale must be non-null, since both are dereferenced directly.
     */
    public static int hashCode2(Address address) {
        int result = address.getLocale().hashCode();
        // Each null string field adds 0 to the hash, so a missing field changes the result only
        // through the later multiplications.
        result = 31 * result + (address.getCountryName() != null ? address.getCountryName().hashCode() : 0);
        result = 31 * result + (address.getCountryCode() != null ? address.getCountryCode().hashCode() : 0);
        result = 31 * result + (address.getAdminArea() != null ? address.getAdminArea().hashCode() : 0);
        result = 31 * result + (address.getSubAdminArea() != null ? address.getSubAdminArea().hashCode() : 0);
        result = 31 * result + (address.getLocality() != null ? address.getLocality().hashCode() : 0);
        result = 31 * result + (address.getSubLocality() != null ? address.getSubLocality().hashCode() : 0);
        result = 31 * result + (address.getThoroughfare() != null ? address.getThoroughfare().hashCode() : 0);
        result = 31 * result + (address.getSubThoroughfare() != null ? address.getSubThoroughfare().hashCode() : 0);
        result = 31 * result + (address.getPostalCode() != null ? address.getPostalCode().hashCode() : 0);
        // Coordinates are boxed so that Double.hashCode is used; an unset coordinate adds 0.
        result = 31 * result + (address.hasLatitude() ? ((Double) address.getLatitude()).hashCode() : 0);
        result = 31 * result + (address.hasLongitude() ? ((Double) address.getLongitude()).hashCode() : 0);
        result = 31 * result + (address.getAddressLine(0) != null ? address.getAddressLine(0).hashCode() : 0);
        return result;
    }

    /**
     * Returns true for the same reference and false for null or a different runtime class;
     * otherwise it compares the fields in the same order as hashCode2 and returns false at the
     * first mismatch.
     */
    public static boolean equalsAddress(Address address, Object o) {
        boolean addressLinesEqual;
        boolean bothAddressLinesNull = false;
        if (address == o) {
            return true;
        }

        if (o == null || address.getClass() != o.getClass()) {
            return false;
        }

        Address otherAddr = (Address) o;
        // Null-safe pattern used for every string-like field: if this side is non-null, equals
        // decides; otherwise the other side must also be null.
        if (address.getLocale() != null ? !address.getLocale().equals(otherAddr.getLocale()) : otherAddr.getLocale() != null) {
            return false;
        }
        if (address.getCountryName() != null ? !address.getCountryName().equals(otherAddr.getCountryName()) : otherAddr.getCountryName() != null) {
            return false;
        }

        if (address.getCountryCode() != null ? !address.getCountryCode().equals(otherAddr.getCountryCode()) : otherAddr.getCountryCode() != null) {
            return false;
        }

        if (address.getAdminArea() != null ? !address.getAdminArea().equals(otherAddr.getAdminArea()) : otherAddr.getAdminArea() != null) {
            return false;
        }

        if (address.getSubAdminArea() != null ? !address.getSubAdminArea().equals(otherAddr.getSubAdminArea()) : otherAddr.getSubAdminArea() != null) {
            return false;
        }

        if (address.getLocality() != null ? !address.getLocality().equals(otherAddr.getLocality()) : otherAddr.getLocality() != null) {
            return false;
        }

        if (address.getSubLocality() != null ? !address.getSubLocality().equals(otherAddr.getSubLocality()) : otherAddr.getSubLocality() != null) {
            return false;
        }

        if (address.getThoroughfare() != null ? !address.getThoroughfare().equals(otherAddr.getThoroughfare()) : otherAddr.getThoroughfare() != null) {
            return false;
        }

        if (address.getSubThoroughfare() != null ? !address.getSubThoroughfare().equals(otherAddr.getSubThoroughfare()) : otherAddr.getSubThoroughfare() != null) {
            return false;
        }

        if (address.getPostalCode() != null ? !address.getPostalCode().equals(otherAddr.getPostalCode()) : otherAddr.getPostalCode() != null) {
            return false;
        }

        // Coordinates are compared with != only when both addresses have them; if just one side
        // has a latitude, the addresses differ.
        if (address.hasLatitude() && otherAddr.hasLatitude() ? address.getLatitude() != otherAddr.getLatitude() : address.hasLatitude() || otherAddr.hasLatitude()) {
            return false;
        }

        if (address.hasLongitude() && otherAddr.hasLongitude() ? address.getLongitude() != otherAddr.getLongitude() : address.hasLongitude() || otherAddr.hasLongitude()) {
            return false;
        }
        // The first address line decides the final result: either both strings are equal, or both
        // are null.
        if (address.getAddressLine(0) != null) {
            addressLinesEqual = address.getAddressLine(0).equals(otherAddr.getAddressLine(0));
        } else {
            if (otherAddr.getAddressLine(0) == null) {
                bothAddressLinesNull = true;
            }
            addressLinesEqual = bothAddressLinesNull;
        }
        return addressLinesEqual;
    }
}

/*
 * Declares a location source: an asynchronous fetch that reports raw bytes to a listener and
 * returns a handle, plus a locale-aware geocode lookup.
 */
package com.alvotia.core;

import android.location.Address;

import java.util.Locale;

public interface AddressResolver3 {
    ResourceHandle fetchLocation(final Long timeout, final boolean isInBackground,
                                        final ResultListener6<byte[]> callback);
    Address geocode(final Locale locale, final String locationIdentification);
}

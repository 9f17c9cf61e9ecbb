/*
 * Reads the Google Play Services availability code and maps any exception from that check to
 * FALLBACK_ERROR_CODE. trackGooglePlayServicesError reports every code other than
 * ConnectionResult.SUCCESS to tracking.
 */
package com.garmetro.didi.global.merchant.common.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

object GooglePlayServicesUtil {
    /**
     * Returned instead of a ConnectionResult code when the availability check throws, so tracking
     * still sees a non-success value.
     */
    const val FALLBACK_ERROR_CODE = -100

    /**
     * 获取 Google Play Services 当前状态码
     */
    fun getGooglePlayServicesStatus(context: Context): Int {
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        } catch (e: Exception) {
            e.printStackTrace()
            FALLBACK_ERROR_CODE
        }
    }

    fun trackGooglePlayServicesError(context: Context) {
        // A thrown check yields FALLBACK_ERROR_CODE, which is not SUCCESS, so it is tracked too.
        val sts = getGooglePlayServicesStatus(context)
        if (sts != ConnectionResult.SUCCESS) {
            MerchantTrackHelper.trackGooglePlayUnavailable(sts)
        }
    }
}

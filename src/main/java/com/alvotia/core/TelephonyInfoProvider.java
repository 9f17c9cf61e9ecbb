/*
 * Reads carrier and network details from the system telephony service, using the context kept by
 * the app context holder. getSource assembles a TelephonyInfo from several lookups and getValue
 * returns only the network operator; both return null when the service is missing or anything
 * throws, so callers never get an exception from here.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

/**
 * Parameter related to telephony and network information.
 */
public class TelephonyInfoProvider implements ConfigSource {

    private static final String TAG = LogTags.tagFor(ConfigSource.class);

    private final PermissionChecker permissionChecker;

    public TelephonyInfoProvider(
        Context context,
        PermissionChecker permissionChecker
    ) {
        // Initialize the application context holder.
        AppContextHolder.init(context);
        this.permissionChecker = permissionChecker;
    }

    /**
     * Returns null instead of throwing when the phone type can't be read.
     */
    @Nullable
    private Integer getPhoneType(TelephonyManager tm) {
        Integer result;

        try {
            result = tm.getPhoneType();
        } catch (Throwable t) {
            result = null;
        }

        return result;
    }

    @Nullable
    @SuppressLint("MissingPermission")
    private Integer getDataOrNetworkType(TelephonyManager tm) {
        Integer result;

        if (!permissionChecker.hasPermission("android.permission.READ_PHONE_STATE")) {
            result = null;
        } else {
            try {
                if (FeatureFlags.isApi30OrAbove()) {
                    result = tm.getDataNetworkType();
                } else if (FeatureFlags.isApi24OrAbove()) {
                    result = tm.getNetworkType();
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                result = null;
            }
        }

        return result;
    }

    @Override
    @Nullable
    public TelephonyInfo getSource() {
        TelephonyInfo result;

        try {
            TelephonyManager tm = ((TelephonyManager) AppContextHolder.getAppContext().
                    getSystemService(Context.TELEPHONY_SERVICE));
            // A missing telephony service gives null rather than an empty TelephonyInfo; the three
            // private helpers turn their own failures into a null field, while a throw from any
            // other lookup discards the whole result.
            result = tm != null ? new TelephonyInfo.Builder()
                    .setSimCountryIsos(DeviceUtils.getSimCountryIsoList(tm))
                    .setNetworkCountryIsos(DeviceUtils.getNetworkCountryIsoList(tm))
                    .setSimOperatorNames(DeviceUtils.getSimOperatorNames(tm))
                    .setNetworkOperatorNames(DeviceUtils.getNetworkOperatorNames(tm))
                    .setNetworkOperator(getNetworkOperator2(tm))
                    .setDataNetworkType(getDataOrNetworkType(tm))
                    .setPhoneType(getPhoneType(tm))
                    .build() : null;
        } catch (Throwable t) {
            result = null;
        }

        return result;
    }

    @Nullable
    private String getNetworkOperator2(TelephonyManager tm) {
        String result;

        try {
            result = tm.getNetworkOperator();
        } catch (Throwable t) {
            result = null;
        }

        return result;
    }

    @Override
    @Nullable
    public String getValue() {
        String result;

        try {
            TelephonyManager tm = ((TelephonyManager) AppContextHolder.getAppContext().
                    getSystemService(Context.TELEPHONY_SERVICE));
            result = tm != null ? tm.getNetworkOperator() : null;
        } catch (Throwable t) {
            result = null;
        }

        return result;
    }
}

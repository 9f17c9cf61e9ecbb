/*
 * Converts a BundleMap of keyed values into an Android Bundle or PersistableBundle. Both return
 * null for a null map and a new bundle otherwise. toBundle stores each value as a parcelable or a
 * serializable. toPersistableBundle keeps only values that isBundleValue accepts and hands each
 * one to putValue, which picks the typed put call. isBundleValue and putValue cover the same
 * eleven types, so a new type must be added to both.
 */
package com.alvotia.core;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Serializable;

public class BundleConverter {

    /**
     * Walks params.keys() and reads each value with params.get; an empty map yields an empty,
     * non-null Bundle.
     */
    @Nullable
    static public Bundle toBundle(@Nullable BundleMap params) {
        Bundle newParams = null;

        if (params != null) {
            newParams = new Bundle();

            for (String key : params.keys()) {
                Object value = params.get(key);
                // Parcelable values, nested bundles included, are stored as parcelables. Every other
                // value is cast to Serializable, so a value of any other type throws
                // ClassCastException and aborts the whole conversion. Null values pass the cast.
                if (value instanceof Parcelable) {
                    newParams.putParcelable(key, (Parcelable) value);
                } else {
                    newParams.putSerializable(key, (Serializable) value);
                }
            }
        }

        return newParams;
    }

    /**
     * Unlike toBundle, this never throws on a value's type: null values and any type outside the
     * whitelist, such as a Float or a plain Bundle, are skipped silently, so the result can hold
     * fewer keys than the map. An empty map yields an empty PersistableBundle.
     */
    @SuppressWarnings("Convert2streamapi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    static public PersistableBundle toPersistableBundle(@Nullable BundleMap params) {
        PersistableBundle newParams = null;

        if (params != null) {
            newParams = new PersistableBundle();

            for (String key : params.keys()) {
                Object value = params.get(key);
                if (isBundleValue(value)) {
                    putValue(newParams, key, value);
                }
            }
        }

        return newParams;
    }

    /**
     * Whitelist of the types a PersistableBundle can hold here; null is rejected because
     * instanceof is false for null. It must stay in step with the branches of putValue.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static private boolean isBundleValue(@Nullable Object value) {
        return (value instanceof PersistableBundle) ||
                        (value instanceof Integer) ||
                        (value instanceof int[]) ||
                        (value instanceof Long) ||
                        (value instanceof long[]) ||
                        (value instanceof Double) ||
                        (value instanceof double[]) ||
                        (value instanceof String) ||
                        (value instanceof String[]) ||
                        (value instanceof Boolean) ||
                        (value instanceof boolean[]);
    }

    /**
     * Dispatches on the runtime type to the matching typed put call on the shared BaseBundle base
     * class, so the same method can fill either kind of bundle. The branches test disjoint types,
     * so their order does not change the outcome. Null and unsupported types throw
     * IllegalArgumentException.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    static private void putValue(@NonNull BaseBundle bundle,
                                 @NonNull String key,
                                 @Nullable Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Unable to determine type of null values");
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[]) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof PersistableBundle) {
            // A nested PersistableBundle is stored under key, keeping its structure.
            if (bundle instanceof PersistableBundle) {
                ((PersistableBundle) bundle).putPersistableBundle(key, (PersistableBundle) value);
            } else {
                ((Bundle) bundle).putParcelable(key, (PersistableBundle) value);
            }
        } else {
            // The message names the offending class; for example, a Float value gives "Objects of
            // type Float can not be put into a BaseBundle".
            throw new IllegalArgumentException(
                com.didi.security.external.StringBuilderFactory.newBuilder("Objects of type ")
                    .append(value.getClass().getSimpleName())
                    .append(" can not be put into a ")
                    .append(BaseBundle.class.getSimpleName())
                    .toString()
            );
        }
    }
}

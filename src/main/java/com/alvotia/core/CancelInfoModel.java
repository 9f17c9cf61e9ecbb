/*
 * Wraps a single ScanConfig as an EmptyConfig subclass whose equality and hash code depend only on
 * that wrapped value, with a null value equal only to another null value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class CancelInfoModel extends EmptyConfig {

    private final ScanConfig value;


    public CancelInfoModel(ScanConfig value) {
        this.value = value;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // CancelInfoModel, even when both hold the same value.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CancelInfoModel that = (CancelInfoModel) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public ScanConfig getValue() {
        return value;
    }

    @NonNull
    @Override public String toString() {

        return super.toString();

    }
}

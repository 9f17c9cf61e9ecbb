package com.alvotia.core;

import androidx.annotation.NonNull;

public class CacheConfigValue implements Describable {

    private CacheConfig value;

    public CacheConfigValue(CacheConfig value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheConfigValue nq = (CacheConfigValue) o;

        // Two wrappers holding null are equal, and hashCode returns 0 for null to match.
        return value != null ? value.equals(nq.value) : nq.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public CacheConfig getValue() {
        return value;
    }

    @Override
    @NonNull
    public String toString() {
        // Uses Object's identity form, not the wrapped value.
        return super.toString();
    }
}

/*
 * Copies the entries of an Android Bundle, a PersistableBundle or a plain map into its own HashMap
 * once, at construction, then offers lookups, key listing, equality and hashing over that map.
 * Later changes go through the map or key view handed out by getValues and keys.
 */
package com.alvotia.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BundleMap {
    /**
     * Key order follows HashMap, not the source. A key that a bundle maps to null is kept as an
     * entry with a null value.
     */
    @NonNull
    private final Map<String, Object> values = new HashMap();

    public BundleMap() {
    }

    /**
     * Copies the entries once, so later changes to the caller's map do not show here. The value
     * objects themselves are shared, not copied.
     */
    public BundleMap(@NonNull Map<String, Object> values) {
        this.values.putAll(values);
    }

    @RequiresApi(
            api = 26
    )
    public BundleMap(@NonNull PersistableBundle bundle) {
        this();
        this.copyFromBaseBundle(bundle);
    }

    public BundleMap(@NonNull Bundle bundle) {
        this();
        this.copyFromBundle(bundle);
    }

    /**
     * Each key is read back with get, so keys absent from keySet are never copied.
     */
    private void copyFromBundle(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            this.values.put(key, value);
        }
    }

    @RequiresApi(
            api = 21
    )
    private void copyFromBaseBundle(BaseBundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            this.values.put(key, value);
        }
    }

    /**
     * Returns the backing map itself, so edits made through it change this object's equals and
     * hashCode.
     */
    @NonNull
    public Map<String, Object> getValues() {
        return this.values;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            BundleMap bundleMap = (BundleMap)o;
            return this.values.equals(bundleMap.values);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public int size() {
        return this.values.size();
    }

    public Object get(String key) {
        return this.values.get(key);
    }

    /**
     * Live key view of the backing map: removing a key here removes its entry.
     */
    public Set<String> keys() {
        return this.values.keySet();
    }

    /**
     * Uses Object's identity-based text, so the entries never appear in the output.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

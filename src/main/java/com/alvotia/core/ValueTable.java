/*
 * Holds a default ScanConfig plus integer-keyed overrides, kept in a TreeMap ordered by
 * DescendingIntegerComparator.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

public class ValueTable {
    @NonNull
    private ScanConfig defaultValue;
    private final Map<Integer, ScanConfig> entries;

    public ValueTable(@NonNull ScanConfig defaultValue) {
        this.defaultValue = defaultValue;
        this.entries = new TreeMap<>(new DescendingIntegerComparator());
    }

    @NonNull
    public ScanConfig getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the live map, so callers see later puts and can change entries directly.
     */
    public Map<Integer, ScanConfig> getEntries() {
        return entries;
    }

    public void putEntry(int key, @NonNull ScanConfig value) {
        // A repeated key replaces its earlier value.
        this.entries.put(key, value);
    }

    public void setDefaultValue(@NonNull ScanConfig defaultValue) {
        this.defaultValue = defaultValue;
        // Replacing the default also clears every override. Overrides must therefore be added
        // after setting the default, or they are lost.
        this.entries.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueTable that = (ValueTable) o;

        if (!defaultValue.equals(that.defaultValue)) return false;
        // TreeMap equality compares key-value pairs and ignores the comparator.
        return entries != null ? entries.equals(that.entries) : that.entries == null;
    }

    @Override
    public int hashCode() {
        int result = defaultValue.hashCode();
        result = 31 * result + (entries != null ? entries.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

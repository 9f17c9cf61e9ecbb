/*
 * Pairs a nullable string with a list of strings and compares by both; getKey returns the string
 * and getValues returns the list.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TagSet {

    public String getKey() {
        return values;
    }

    private final String values;

    public TagSet(String values, List<String> key) {
        this.values = values;
        // A null list becomes an empty ArrayList, so equals and hashCode never dereference null;
        // any other list is kept by reference, so later changes to it alter equality and hash.
        this.key = key == null ? new ArrayList<String>() : key;
    }

    private final List<String> key;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagSet tagSet = (TagSet) o;

        if (values != null ? !values.equals(tagSet.values) : tagSet.values != null)
            return false;
        return key.equals(tagSet.key);

    }

    @Override
    public int hashCode() {
        // A null string with an empty list gives 31 * 0 + 1 = 1, since an empty list hashes to 1.
        return 31 * (values != null ? values.hashCode() : 0) + key.hashCode();
    }

    public List<String> getValues() {
        return key;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

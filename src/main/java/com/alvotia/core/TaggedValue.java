/*
 * Pairs a name with a CollectorConfig. Both are assigned only in the constructor and may be null.
 * equals and hashCode use both fields, with two nulls counting as equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TaggedValue implements Describable {
    private String name;
    private CollectorConfig value;

    public TaggedValue(String name, CollectorConfig value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass, so a subclass instance never equals a plain TaggedValue.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TaggedValue taggedValue = (TaggedValue) obj;
        String ownName = this.name;
        if (ownName != null) {
            if (!ownName.equals(taggedValue.name)) {
                return false;
            }
        } else if (taggedValue.name != null) {
            return false;
        }
        CollectorConfig config = this.value;
        if (config != null) {
            return config.equals(taggedValue.value);
        }
        if (taggedValue.value != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String ownName = this.name;
        // For example, name null and value null give 0*31 + 0 = 0.
        int hashCode = (ownName != null ? ownName.hashCode() : 0) * 31;
        CollectorConfig config = this.value;
        return hashCode + (config != null ? config.hashCode() : 0);
    }

    public CollectorConfig getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    @NonNull
    public String toString() {
        // Gives Object's default text with no field values.
        return super.toString();
    }
}

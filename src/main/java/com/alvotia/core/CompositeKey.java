/*
 * Value key holding a label or a WrappedException payload, one set by each constructor, with
 * equality and hashing over both fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class CompositeKey {

    /**
     * Both fields are public and mutable, so changing one after the key is stored in a hash
     * collection changes its hash code.
     */
    public String label;

    public WrappedException payload;

    public CompositeKey(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CompositeKey other = (CompositeKey) obj;
        // Both fields compare null-safely, so two keys with equal labels and both payloads null
        // are equal.
        return !(label != null ? !label.equals(other.label) : other.label != null) &&
                (payload != null ? payload.equals(other.payload) : other.payload == null);
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

    public CompositeKey(WrappedException payload) {
        this.payload = payload;
    }

    public String getLabel() {
        return label;
    }

    public WrappedException getPayload() {
        return payload;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's identity-based text, not the field values.
        return super.toString();
    }
}

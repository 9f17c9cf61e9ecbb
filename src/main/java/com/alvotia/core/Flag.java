/*
 * Immutable wrapper around one boolean. Equality requires the exact same class and the same value,
 * and hashCode maps true to 1 and false to 0, so equal flags always hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Flag implements Describable {
    private final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;

        Flag flag = (Flag) obj;

        return this.enabled == flag.enabled;
    }

    @Override
    public int hashCode() {
        return this.enabled ? 1 : 0;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // Object's default form is the class name, @ and the hex hashCode, so a true flag ends in
        // @1 and a false one in @0.
        return super.toString();
    }
}

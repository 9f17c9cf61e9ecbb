/*
 * Holds a final name and integer code compared by value: equals and hashCode both use name and
 * code, two null names count as equal, and toString keeps Object's default.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class NamedCode {
    private final String name;
    private final int code;

    public NamedCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        final NamedCode that = (NamedCode) o;

        if (code != that.code) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        // Example: name null and code 5 give 31 * 0 + 5 = 5.
        result = 31 * result + this.code;
        return result;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}

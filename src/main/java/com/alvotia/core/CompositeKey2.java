/*
 * Pairs two strings into a value key whose equality and hash are null-aware over both parts. It is
 * built directly or from a DeviceRecord2's token and module.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class CompositeKey2 {
    private final String first;
    private final String second;

    public CompositeKey2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static CompositeKey2 fromEvent(@NonNull DeviceRecord2 event) {
        return new CompositeKey2(event.getToken(), event.getModule());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompositeKey2 that = (CompositeKey2) o;

        // A null part matches only another null part, so ("a", null) equals ("a", null) but not
        // ("a", "").
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    public String composeKey() {
        // A null part prints as "null". A dash inside a part can make different pairs compose to
        // the same string: ("a-b", "c") and ("a", "b-c") both give "a-b-c".
        return first + "-" + second;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        // Both parts null gives 0; otherwise the result is 31 times the first hash plus the
        // second, consistent with equals.
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    public String getSecond() {
        return second;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public String getFirst() {
        return first;
    }

}

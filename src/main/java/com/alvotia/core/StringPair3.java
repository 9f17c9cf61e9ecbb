package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringPair3 {
    private final String first;
    private final String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg) return true;
        if (arg == null || getClass() != arg.getClass()) return false;

        StringPair3 strPair3 = (StringPair3) arg;

        if (first != null ? !first.equals(strPair3.first) : strPair3.first != null) return false;
        return second != null ? second.equals(strPair3.second) : strPair3.second == null;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Simple class to handle a group of three numeric fields.
 */
public class LongTriple {
    private final long first;
    private final long second;
    private final long third;

    public LongTriple(final long first, final long second, final long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns an empty triple of longs, thus with value 0 to all three attributes.
     * @return an empty LongTriple, with all values set to 0L.
     */
    @NonNull
    public static LongTriple empty() {
        return new LongTriple(0L, 0L, 0L);
    }

    /**
     * Returns the value defined to the third long field.
     * @return the value of the third long field.
     */
    public long getThird () {
        return this.third;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LongTriple that = (LongTriple) o;

        if (this.first != that.first) return false;
        if (this.second != that.second) return false;
        return this.third == that.third;
    }

    /***
     * Returns the value defined to the first long field.
     * @return the value of first long field.
     */
    public long getFirst () {
        return this.first;
    }

    @Override
    public int hashCode() {
        int result = (int) (this.first ^ (this.first >>> 32));
        result = 31 * result + (int) (this.second ^ (this.second >>> 32));
        result = 31 * result + (int) (this.third ^ (this.third >>> 32));
        return result;
    }

    /**
     * Returns the value of the second long field.
     * @return the value of the second long field.
     */
    public long getSecond () {
        return this.second;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}

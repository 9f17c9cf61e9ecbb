/*
 * Static numeric helpers for clamping, linear scaling and three-way comparison of ints and longs.
 */
package com.alvotia.core;

public final class MathUtils {

    private MathUtils() {
    }

    public static double clampDouble(double v, double a, double b) {
        // If a is greater than b the result is always a, since min(b, v) can't exceed b.
        return Math.max(a, Math.min(b, v));
    }

    public static double scaleAndOffset(double value, double offset, double scale) {
        // Scales first, then offsets: value 2, offset 1, scale 3 gives 7.
        return value * scale + offset;
    }

    public static int compareInts(int a, int b) {
        // Uses comparisons rather than subtraction, so extreme inputs can't overflow and flip the
        // sign.
        if(a < b) return -1;
        if(a == b) return 0;
        return 1;
    }

    public static int clampInt(int x, int min, int max) {
        // Same ordering as clampDouble: if min exceeds max, min wins.
        return Math.max(min, Math.min(max, x));
    }

    public static int compareLongs(long a, long b) {
        if(a < b) return -1;
        if(a == b) return 0;
        return 1;
    }
}

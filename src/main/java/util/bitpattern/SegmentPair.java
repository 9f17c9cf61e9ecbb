/*
 * Pairs two bitmap specs with a mode and an enabled flag; second may be null, and isSingle reports
 * that case.
 */
package util.bitpattern;

import pattern.BitmapSpec;
import pattern.SpecMode;

public final class SegmentPair {

    public final BitmapSpec first;
    public final BitmapSpec second;
    public final SpecMode mode;
    public final boolean enabled;

    public SegmentPair(BitmapSpec first, BitmapSpec second, SpecMode mode, boolean enabled) {
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.enabled = enabled;
    }

    /**
     * Null-tolerant helpers: hashOf gives 0 for null, and equalObjects treats two nulls as equal.
     */
    public static int hashOf(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public static boolean equalObjects(Object left, Object right) {
        return left == null ? right == null : left.equals(right);
    }

    public SpecMode getMode() {
        return mode;
    }

    public BitmapSpec getFirst() {
        return first;
    }

    public BitmapSpec getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SegmentPair))
            return false;

        SegmentPair sp = (SegmentPair)o;
        // enabled takes no part in equality or hashing, so pairs that differ only in that flag are
        // equal and hash alike.
        return equalObjects(first, sp.first) && equalObjects(second, sp.second) && equalObjects(mode, sp.mode);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSingle() {
        return second == null;
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes is symmetric, so swapping first and second gives the same hash,
        // though equals still tells the two pairs apart when the specs differ.
        return hashOf(first) ^ hashOf(second) ^ hashOf(mode);
    }

    @Override
    public String toString() {
        return "[ " + first + " , " + second + " : " + (mode == null ? "null" : mode.getValue()) + " ]";
    }
}

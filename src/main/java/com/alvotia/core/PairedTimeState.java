/*
 * Pairs a required current LocationEstimate with an optional previous one, built through a Builder
 * whose current defaults to an unknown estimate. Equality and hash cover both estimates. isValidAt
 * compares the visit creation times of the two estimates at a given time.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class PairedTimeState implements Describable {

    @NonNull private final LocationEstimate current;

    // May be null, e.g. for the first element of a stream.
    private LocationEstimate previous;

    /**
     * Leaves previous null and current as an unknown estimate.
     */
    public PairedTimeState() {
        current = LocationEstimate.createUnknown();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PairedTimeState that = (PairedTimeState) o;

        // Null-safe comparison: two null previous values count as equal.
        if (previous != null ? !previous.equals(that.previous)
                : that.previous != null) return false;
        return current.equals(that.current);
    }

    @Override
    public int hashCode() {
        int result = previous != null ? previous.hashCode() : 0;
        result = 31 * result + current.hashCode();
        return result;
    }

    @NonNull
    public LocationEstimate getCurrent() {
        return this.current;
    }

    public LocationEstimate getPrevious() {
        return this.previous;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        @NonNull private LocationEstimate current;
        private LocationEstimate previous;

        public Builder() {
            // Starts from an unknown estimate so build() without setCurrent still yields a
            // non-null current.
            this.current = LocationEstimate.createUnknown();
        }

        public Builder setCurrent(@NonNull LocationEstimate current) {
            this.current = current;
            return this;
        }

        public Builder setPrevious(LocationEstimate previous) {
            this.previous = previous;
            return this;
        }

        public PairedTimeState build() {
            return new PairedTimeState(this);
        }
    }

    private PairedTimeState(Builder builder) {
        this.previous = builder.previous;
        this.current = builder.current;
    }

    public boolean isValidAt(final long now) {
        boolean valid = true;
        // Returns true without checking times when previous is missing or either estimate has no
        // visit.
        if (previous == null || !previous.hasVisit() || !current.hasVisit()) return valid;

        // The start timestamp comes from current and the end timestamp from previous.
        final long dwellStartTs = current.getVisit().getCreatedAt();
        final long dwellEndTs = previous.getVisit().getCreatedAt();

        // Valid only if one of the two TimeUtils2 checks holds for these timestamps at now.
        if (!isIntervalElapsedOrBefore(dwellEndTs, dwellStartTs, now)) valid = false;

        return valid;
    }

    private static boolean isIntervalElapsedOrBefore(long dwellEndTs, long dwellStartTs, long now) {
        return TimeUtils2.isIntervalElapsed(dwellEndTs, dwellStartTs, now)
                || TimeUtils2.isBefore(dwellEndTs, dwellStartTs);
    }
}

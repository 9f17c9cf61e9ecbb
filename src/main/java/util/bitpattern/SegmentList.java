/*
 * Bundles a list of segment pairs with a total and a closed flag. The constructor copies the list,
 * so later changes to the caller's list do not show here.
 */
package util.bitpattern;

import java.util.ArrayList;
import java.util.List;

public final class SegmentList {
    public final List<SegmentPair> segments;
    public final int total;
    public final boolean closed;

    public SegmentList(List<SegmentPair> segments, int total, boolean closed) {
        this.segments = new ArrayList<>(segments);
        this.total = total;
        this.closed = closed;
    }
    
    public List<SegmentPair> getSegments() {
        return segments;
    }

    public int getTotal() {
        return total;
    }

    public boolean matchesSegments(List<SegmentPair> segments) {
        // Compares element by element, in order, using SegmentPair.equals.
        return this.segments.equals(segments);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SegmentList))
            return false;
        SegmentList sl = (SegmentList)o;
        // Equality and hashCode use the segments and the closed flag but ignore total, so two
        // lists that differ only in total are equal.
        return segments.equals(sl.getSegments()) && this.closed == sl.closed;
    }

    @Override
    public int hashCode() {
        return segments.hashCode() ^ Boolean.valueOf(closed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + segments + " }";
    }
}

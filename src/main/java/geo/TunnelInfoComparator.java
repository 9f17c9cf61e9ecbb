package geo;

import java.util.Comparator;

import route.TunnelInfo;

/**
 * Orders tunnel stretches by their position on the route: start index, then end index.
 */
public class TunnelInfoComparator implements Comparator<TunnelInfo> {

    @Override
    public int compare(TunnelInfo a, TunnelInfo b) {
        if (a.getStartIndex() != b.getStartIndex()) {
            return Integer.compare(a.getStartIndex(), b.getStartIndex());
        }
        return Integer.compare(a.getEndIndex(), b.getEndIndex());
    }
}

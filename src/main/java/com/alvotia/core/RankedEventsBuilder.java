/*
 * Scores each DeviceProfile3 from the source with a weighted count of flags and returns them as
 * RankedInfo items sorted from highest to lowest rank.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankedEventsBuilder implements ItemsProvider {
    private final EventSupplier source;
    private static final int VERSION_THRESHOLD = 27;
    private static final int SIZE_THRESHOLD = 10;

    public RankedEventsBuilder(EventSupplier source) {
        this.source = source;
    }

    /**
     * The rank is a sum: airplane mode adds 10, screen on adds 7, roaming adds 5, and each of the
     * other nine conditions adds 1, for a maximum of 31. Example: a profile with the screen on,
     * not charging and a model different from this device scores 7 + 1 + 1 = 9.
     */
    private RankedInfo buildItem(DeviceProfile3 event) {
        RankedInfo.Builder builder = new RankedInfo.Builder().setInfo(event);
        int rank = 0;
        // Compares against this device's own model; a null profile model counts as different.
        if (!PathUtil.getBuildModel().equals(event.getModel())) {
            rank++;
        }
        if (event.isRoaming()) {
            rank += 5;
        }
        if (event.isScreenOn()) {
            rank += 7;
        }
        if (event.isAirplaneMode()) {
            rank += 10;
        }
        // Ten or more tags adds a point; getTags must not return null.
        if (event.getTags().size() >= SIZE_THRESHOLD) {
            rank++;
        }
        if (event.isLocked()) {
            rank++;
        }
        if (!event.isConnected()) {
            rank++;
        }
        if (event.getCount() < VERSION_THRESHOLD) {
            rank++;
        }
        if (!event.isCharging()) {
            rank++;
        }
        if (event.isTrusted()) {
            rank++;
        }
        if (event.isDebuggable()) {
            rank++;
        }
        if (!event.isEnabled()) {
            rank++;
        }
        builder.setRank(rank);
        return builder.build();
    }

    @Override
    public List<RankedInfo> getItems() {
        return rankAll(source.getEvents());
    }

    private List<RankedInfo> rankAll(List<DeviceProfile3> events) {
        // A null source list yields null rather than an empty list.
        if (events != null) {
            List<RankedInfo> processed = new ArrayList();
            for (DeviceProfile3 event : events) {
                processed.add(buildItem(event));
            }
            // Sorts by descending rank; Collections.sort is stable, so equal ranks keep the source
            // order.
            Collections.sort(processed, new Comparator<RankedInfo>() {
                @Override
                public int compare(RankedInfo left, RankedInfo right) {
                    return Integer.valueOf(right.getRank()).compareTo(Integer.valueOf(left.getRank()));
                }
            });
            return processed;
        }
        return null;
    }
}

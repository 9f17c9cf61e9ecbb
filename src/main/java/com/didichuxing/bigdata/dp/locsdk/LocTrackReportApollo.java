/*
 * Reads location and track reporting switches and intervals from a remote toggle into a single
 * lazily created instance. The first getInstance call loads Holder, whose field runs the
 * constructor; afterwards the getters only return the stored fields.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.ApolloToggles;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 位置数据上报等等一系列控制策略
 *
 */
public class LocTrackReportApollo {

    public static class Holder {
        /**
         * Created once, when Holder is first used, so the toggle is read only once.
         */
        static LocTrackReportApollo instance = new LocTrackReportApollo();

        private Holder() {}
    }

    public static LocTrackReportApollo getInstance() {
        return Holder.instance;
    }

    public boolean locEnable;
    public boolean trackEnable;
    /**
     * 上报位置信息时间间隔，默认60
     */
    public int locInterval = 60;

    /**
     * 轨迹数据上报时间间隔，默认60
     */
    public int trackInterval = 60;

    private LocTrackReportApollo() {

        IToggle toggle = ApolloToggles.get("global_map_loc_track_report_toggle");
        // If the toggle is missing, not allowed, or has no experiment, both enables stay false and
        // both intervals keep their default of 60.
        if (toggle != null && toggle.allow() && toggle.getExperiment() != null) {

            // Only a value of exactly 1 enables; a missing param gives 0, which disables.
            this.locEnable = toggle.getExperiment().getParam("loc_enable", 0) == 1;
            this.trackEnable = toggle.getExperiment().getParam("track_enable", 0) == 1;

            // Missing interval params fall back to 60, the same as the field defaults.
            this.locInterval = toggle.getExperiment().getParam("loc_interval", 60);
            this.trackInterval = toggle.getExperiment().getParam("track_interval", 60);

            DLog.d("global_map_loc_track_report_toggle allow: " + this.describe());
        } else {
            DLog.d("global_map_loc_track_report_toggle NOT allow");
        }
    }

    public final String describe() {
        return "LocTrackReportApollo{" +
                "loc_enable=" + locEnable +
                ", track_enable=" + trackEnable +
                ", loc_interval=" + locInterval +
                ", track_interval=" + trackInterval +
                '}';
    }


    public int getLocInterval() {
        return locInterval;
    }

    public int getTrackInterval() {
        return trackInterval;
    }

    public boolean isLocEnable() {
        return locEnable;
    }

    public boolean isTrackEnable() {
        return trackEnable;
    }
}

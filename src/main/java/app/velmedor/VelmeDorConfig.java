/*
 * Holds location-strategy tuning values, starting from hard-coded defaults that the constructor
 * overrides from Apollo remote experiment parameters. A gateway toggle's experiment names a second
 * toggle through its ab_key parameter; only when both toggles allow and both experiments exist are
 * the fields replaced. Callers reach one lazily built instance through getInstance and read values
 * through getters and is-checks. Values are read once, so that instance does not see later toggle
 * changes.
 */
package app.velmedor;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DLog;

public class VelmeDorConfig {
    public static final String TAG = "VelmeDorApollo";

    /**
     * These defaults remain when either toggle is off, has no experiment, or the lookup throws
     * early; a few differ from the fallbacks used when a key is missing from the experiment.
     */
    public int comparatorType = 0;
    public long gpsTriggerThreshold = 1500;
    public long flpTriggerThreshold = 1500;
    public long inertialTriggerThreshold = 3000;
    public long nlpTriggerThreshold = 20000;
    public long timeoutThreshold = 30000;
    public int interceptorType = 0;
    public int wanderNum = 3;
    public int wanderThresholdStart = 300;
    public int wanderThresholdEnd = 2000;
    public float wanderRatio = 0.5f;
    public int wanderTimeRange = 10;
    public int quickGpsThreshold = 500;
    public int slowFlpThreshold = 900;
    public int maxReportSize = 0;

    public boolean shouldGpsFullTracking = false;
    public boolean shouldTrackInterceptor = false;

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it without the lock in getInstance.
     */
    public static volatile VelmeDorConfig instance;

    public VelmeDorConfig() {
        try {

            final Toggle toggle = Apollo.getToggle("global_map_loc_strategy_toggle");
            if (toggle != null && toggle.allow()) {

                final Experiment experiment = toggle.getExperiment();
                if (experiment != null) {

                    String key = experiment.getParam("ab_key", "");
                    DLog.d(TAG + " ab key: " + key);
                    // An empty ab_key means no second toggle is looked up, so every field keeps
                    // its default.
                    if (!TextUtils.isEmpty(key)) {
                        final Toggle t = Apollo.getToggle(key);
                        if (t != null && t.allow()) {
                            Experiment exp = t.getExperiment();
                            if (exp != null) {
                                // Each getParam fallback applies per key, so an experiment setting
                                // only some keys changes the rest to the fallbacks here, not the
                                // field defaults: with no wander_num key wanderNum becomes 5
                                // instead of 3, and maxReportSize becomes 10, which makes
                                // hasMaxReportSize true.
                                comparatorType = exp.getParam("comparator_type", 0);
                                gpsTriggerThreshold = exp.getParam("gps_trigger_thres", 1500);
                                flpTriggerThreshold = exp.getParam("flp_trigger_thres", 1500);
                                inertialTriggerThreshold = exp.getParam("inertial_trigger_thres", 3000);
                                nlpTriggerThreshold = exp.getParam("nlp_trigger_thres", 20000);
                                timeoutThreshold = exp.getParam("timeout_thres", 30000);
                                interceptorType = exp.getParam("intercept_type", 0);
                                wanderNum = exp.getParam("wander_num", 5);
                                wanderThresholdStart = exp.getParam("wander_dis_start", 300);
                                wanderThresholdEnd = exp.getParam("wander_dis_end", 2000);
                                // wander_ratio is read as text and parsed; a non-numeric value
                                // throws NumberFormatException, caught below, so fields assigned
                                // before this line keep their experiment values while this one and
                                // all later ones keep their defaults.
                                wanderRatio = Float.parseFloat(exp.getParam("wander_ratio", "0.5"));
                                wanderTimeRange = exp.getParam("wander_range", 10);
                                quickGpsThreshold = exp.getParam("quick_gps_thres", 500);
                                slowFlpThreshold = exp.getParam("slow_flp_thres", 900);
                                maxReportSize = exp.getParam("max_report_size", 10);
                                // Both flags turn on only when the parameter equals exactly 1; any
                                // other number, such as 2, leaves them false.
                                shouldGpsFullTracking = exp.getParam("should_full_tracking", 0) == 1;
                                shouldTrackInterceptor = exp.getParam("should_track_interceptor", 0) == 1;
                            }
                        } else {
                            DLog.d(TAG + " ab NOT allowed: " + key);
                        }
                    }
                }

            } else {
                DLog.d(TAG + " global_map_loc_strategy_toggle NOT allow");
            }
            DLog.d(TAG + toString());
        } catch (Exception e) {
            DLog.d(TAG + " init exc: " + e);
        }
    }

    public int getComparatorType() {
        return comparatorType;
    }

    public long getFlpTriggerThreshold() {
        return flpTriggerThreshold;
    }

    public long getGpsTriggerThreshold() {
        return gpsTriggerThreshold;
    }

    /**
     * The first check skips locking once the instance exists; the second stops two threads that
     * both saw null from each constructing one.
     */
    public static VelmeDorConfig getInstance() {
        if (instance == null) {
            synchronized (VelmeDorConfig.class) {
                if (instance == null) {
                    instance = new VelmeDorConfig();
                }
            }
        }

        return instance;
    }

    public long getInertialTriggerThreshold() {
        return inertialTriggerThreshold;
    }

    public int getInterceptorType() {
        return interceptorType;
    }

    public int getMaxReportSize() {
        return maxReportSize;
    }

    public long getNlpTriggerThreshold() {
        return nlpTriggerThreshold;
    }

    public int getQuickGpsThreshold() {
        return quickGpsThreshold;
    }

    public int getSlowFlpThreshold() {
        return slowFlpThreshold;
    }

    public long getTimeoutThreshold() {
        return timeoutThreshold;
    }

    public int getWanderNum() {
        return wanderNum;
    }

    public float getWanderRatio() {
        return wanderRatio;
    }

    public int getWanderThresholdEnd() {
        return wanderThresholdEnd;
    }

    public int getWanderThresholdStart() {
        return wanderThresholdStart;
    }

    public int getWanderTimeRange() {
        return wanderTimeRange;
    }

    /**
     * comparatorType here, like interceptorType below, acts as a switch: any positive value
     * enables it, zero or negative disables it.
     */
    public boolean isComparatorEnabled() {
        return comparatorType > 0;
    }

    public boolean isInterceptorEnabled() {
        return interceptorType > 0;
    }

    public boolean isGpsFullTracking() {
        return shouldGpsFullTracking;
    }

    public boolean isTrackInterceptor() {
        return shouldTrackInterceptor;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "comparatorType=" + comparatorType +
                ", gpsTriggerThreshold=" + gpsTriggerThreshold +
                ", flpTriggerThreshold=" + flpTriggerThreshold +
                ", inertialTriggerThreshold=" + inertialTriggerThreshold +
                ", nlpTriggerThreshold=" + nlpTriggerThreshold +
                ", timeoutThreshold=" + timeoutThreshold +
                ", interceptorType=" + interceptorType +
                ", wanderNum=" + wanderNum +
                ", wanderThresholdStart=" + wanderThresholdStart +
                ", wanderThresholdEnd=" + wanderThresholdEnd +
                ", wanderRatio=" + wanderRatio +
                ", wanderTimeRange=" + wanderTimeRange +
                ", quickGpsThreshold=" + quickGpsThreshold +
                ", slowFlpThreshold=" + slowFlpThreshold +
                ", maxReportSize=" + maxReportSize +
                ", shouldGpsFullTracking=" + shouldGpsFullTracking +
                ", shouldTrackInterceptor=" + shouldTrackInterceptor +
                '}';
    }

    /**
     * False for the field default of 0, true for the experiment fallback of 10 or any other
     * positive size.
     */
    public boolean hasMaxReportSize() {
        return maxReportSize > 0;
    }
}

/*
 * Holds the tuning values for the second inertial-navigation variant as static fields, which are
 * set once when the class is first loaded. The static initializer first assigns every hard-coded
 * default. Then, only if the ApolloToggles toggle allows it and returns an experiment, it
 * overwrites the engine flags, the scene value, the GPS thresholds, the tunnel time and non-tunnel
 * count limits, the speed bounds and the correction settings from the experiment's parameters.
 * InertialLocator reads these values through the static getters: gpsCount sizes its GPS cache, and
 * the correction getters shape its speed. updateFrequency, sampleInterval, maxPercent and
 * scaleFactor come only from the defaults.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DLog;

public class InertialConfigV2 {
    // 惯导开关
    public static boolean enableHawaii;
    public static boolean enableGoogle;
    /**
     * Raw integer taken from the enable_scene parameter and not reduced to a boolean; it stays 0
     * when no experiment applies.
     */
    public static int sceneEnabled;

    // 相邻GPS点的最大间隔，单位：秒
    public static long gpsMaxInterval;
    // 连续若干个惯导点，GPS信号不可用的数量
    public static int noGpsLeast;

    // 隧道场景单次惯导最大时间 单位：秒
    public static int maxTimeTunnel;
    // 非隧道场景的最大计数
    public static int maxCountNonTunnel;

    // Inertial buffer
    public static int buffer;

    // Inertial correct limit speed
    public static int maxSpeed;
    // Inertial correct min speed
    public static int minSpeed;

    // 计算Speed的GPS点的最近数量
    public static int gpsCount;

    // 惯导速度修正值
    public static int correctSpeed;
    // 百分比或者绝对值控制开关， true则按照百分比修正， false则按照绝对值修正
    public static boolean absOrPct;
    // correctSpeed是否按减法修正
    public static boolean isNegative;
    // GPS点的有效时长
    public static long sampleInterval;
    // GPS点可用的精度上限
    public static float maxPercent;
    public static double scaleFactor;

    public static int updateFrequency;


    static {
        // Defaults applied before the toggle check. The getParam fallbacks below repeat the same
        // numbers, so a missing parameter leaves each value unchanged.
        gpsCount = 3;
        gpsMaxInterval = 3;
        noGpsLeast = 2;
        minSpeed = 3;
        maxSpeed = 33;;
        buffer = 50;

        // These four values are never overwritten by the experiment below.
        updateFrequency = 5;
        sampleInterval = 1;
        maxPercent = 100;
        scaleFactor = 10;
        maxCountNonTunnel = 10;
        maxTimeTunnel = 1800;

        final String expKey = "global_map_driver_vdr_v2";

        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get(expKey);

        // Without an allowed toggle and a non-null experiment, both engine flags stay false,
        // sceneEnabled and correctSpeed stay 0, and every default above remains.
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();

            if(experiment != null) {
                // A flag is true only for a parameter value of exactly 1.
                enableHawaii = experiment.getParam("enable_hawaii", 0).intValue() == 1;
                enableGoogle = experiment.getParam("enable_google", 0).intValue() == 1;

                sceneEnabled = experiment.getParam("enable_scene", 0).intValue();

                gpsCount = experiment.getParam("gps_count", 3).intValue();
                gpsMaxInterval = experiment.getParam("gps_max_interval", 3).intValue();
                noGpsLeast = experiment.getParam("no_gps_least", 2).intValue();
                maxTimeTunnel = experiment.getParam("max_time_tunnel", 1800).intValue();
                maxCountNonTunnel = experiment.getParam("max_count_non_tunnel", 10).intValue();

                buffer = experiment.getParam("buffer", 50).intValue();
                minSpeed = experiment.getParam("min_speed", 3).intValue();
                maxSpeed = experiment.getParam("max_speed", 33).intValue();

                // InertialLocator.applyTunnelCorrection reads these three: correctSpeed 0 disables
                // correction, absOrPct picks percentage over absolute correction, and isNegative
                // picks subtraction over addition.
                correctSpeed = experiment.getParam("correct_speed", 0).intValue();
                absOrPct = experiment.getParam("abs_or_pct", 0).intValue() == 1;
                isNegative = experiment.getParam("is_negative", 0).intValue() == 1;

                DLog.d(InertialManagerV2.TAG + "### Hawaii inertial enabled = " + enableHawaii);
                DLog.d(InertialManagerV2.TAG + "### Google inertial enabled = " + enableGoogle);
                DLog.d(InertialManagerV2.TAG + "### Inertial enabled scene = " + sceneEnabled);
            }
        }

    }

    public static boolean isHawaiiEnabled() {
        return enableHawaii;
    }

    public static boolean isGoogleEnabled() {
        return enableGoogle;
    }

    /**
     * True when either engine flag is set.
     */
    public static boolean isInertialEnabled() {
        return enableGoogle || enableHawaii;
    }

    public static int getSceneEnabled() { //get inertial scene enabled
        return sceneEnabled;
    }

    public static int getMaxSpeed() {
        return maxSpeed;
    }

    public static int getMinSpeed() {
        return minSpeed;
    }

    public static int getBuffer() {
        return buffer;
    }

    public static int getMaxTimeTunnel() {
        return maxTimeTunnel;
    }

    public static int getMaxCountNonTunnel() {
        return maxCountNonTunnel;
    }

    public static int getUpdateFrequency() {
        return updateFrequency;
    }

    public static int getNoGpsLeast() {
        return noGpsLeast;
    }

    public static long getGpsMaxInterval() {
        return gpsMaxInterval;
    }

    public static int getGpsCount() {
        return gpsCount;
    }

    /**
     * Logs on every call, and applyTunnelCorrection calls this on each run.
     */
    public static int getCorrectSpeed() {
        DLog.d(InertialManagerV2.TAG + "### inertialSpeedCorrect = " + correctSpeed);
        return correctSpeed;
    }

    public static boolean isAbsOrPct() {
        DLog.d(InertialManagerV2.TAG + "### isPct = " + absOrPct);
        return absOrPct;
    }

    public static boolean isNegative() {
        DLog.d(InertialManagerV2.TAG + "### isNegative = " + isNegative);
        return isNegative;
    }

    public static long getSampleInterval() {
        return sampleInterval;
    }

    public static float getMaxPercent() {
        return maxPercent;
    }

    public static double getScaleFactor() {
        return scaleFactor;
    }
}

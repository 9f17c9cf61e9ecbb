/*
 * Holds the tuning values for the first inertial-navigation variant as static fields, which are
 * filled once when the class is first loaded. The static initializer sets hard-coded defaults
 * first. It then asks ApolloToggles for an experiment, and only if the toggle allows it and an
 * experiment is present does it replace the engine flags, GPS thresholds, speed bounds and
 * speed-correction settings with the experiment's parameters. The static getters just read these
 * fields, and three of them also log the value on each call. sampleInterval, maxPercent,
 * scaleFactor and updateFrequency are never read from the experiment, so they keep their field
 * initializers.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v1;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DLog;

public class InertialConfigV1 {
    // Hawaii惯导开关
    public static boolean enableHawaii;
    // 谷歌惯导开关
    public static boolean enableGoogle;
    // 单次惯导最大时间 单位：秒
    public static int maxTime;
    // 相邻GPS点的最大间隔，单位：秒
    public static long gpsMaxInterval;
    // 连续若干个惯导点，GPS信号不可用的数量
    public static int noGpsLeast;
    // Inertial buffer
    public static int buffer = 50;
    // Inertial's DatumPoint valid time
    public static int datumValidTime;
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
    public static long sampleInterval = 1;
    // GPS点可用的精度上限
    public static float maxPercent = 100;
    /**
     * scaleFactor and updateFrequency keep these initializer values, because the static block
     * never assigns them.
     */
    public static double scaleFactor = 10;
    public static int updateFrequency = 5;


    static {
        // Defaults used when the toggle is off or has no experiment. The getParam fallbacks below
        // repeat the same numbers, so a missing parameter yields the same value as a disabled
        // toggle.
        gpsCount = 3;
        gpsMaxInterval = 3;
        noGpsLeast = 2;
        maxTime = 1800;

        buffer = 50;
        datumValidTime = 5;
        minSpeed = 3;
        maxSpeed = 33;

        final String expKey = "global_map_driver_vdr_opt_1019";

        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get(expKey);

        // Without an allowed toggle and a non-null experiment nothing below runs: enableHawaii and
        // enableGoogle stay false, correctSpeed stays 0, and absOrPct and isNegative stay false.
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();

            if(experiment != null) {
                // A flag is on only when its parameter equals exactly 1; 0, 2 or a missing value
                // all give false.
                enableHawaii = experiment.getParam("enable_hawaii", 0).intValue() == 1;
                enableGoogle = experiment.getParam("enable_google", 0).intValue() == 1;

                gpsCount = experiment.getParam("gps_count", 3).intValue();
                // The parameter is read as an int and widened into the long field.
                gpsMaxInterval = experiment.getParam("gps_max_interval", 3).intValue();
                noGpsLeast = experiment.getParam("no_gps_least", 2).intValue();
                maxTime = experiment.getParam("max_time", 1800).intValue();

                buffer = experiment.getParam("buffer", 50).intValue();
                datumValidTime = experiment.getParam("datum_valid_time", 5).intValue();
                minSpeed = experiment.getParam("min_speed", 3).intValue();
                maxSpeed = experiment.getParam("max_speed", 33).intValue();

                correctSpeed = experiment.getParam("correct_speed", 0).intValue();
                absOrPct = experiment.getParam("abs_or_pct", 0).intValue() == 1;
                isNegative = experiment.getParam("is_negative", 0).intValue() == 1;

                DLog.d(InertialManager.TAG + "### Hawaii inertial enabled = " + enableHawaii);
                DLog.d(InertialManager.TAG + "### Google inertial enabled = " + enableGoogle);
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
     * True when either engine flag is on, so with the toggle off this always returns false.
     */
    public static boolean isInertialEnabled() {
        return enableGoogle || enableHawaii;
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

    public static int getDatumValidTime() {
        return datumValidTime;
    }

    public static int getMaxTime() {
        return maxTime;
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
     * Logs the value on every call, so each caller produces one log line per read.
     */
    public static int getCorrectSpeed() {
        DLog.d(InertialManager.TAG + "### inertialSpeedCorrect = " + correctSpeed);
        return correctSpeed;
    }

    public static boolean isAbsOrPct() {
        DLog.d(InertialManager.TAG + "### isPct = " + absOrPct);
        return absOrPct;
    }

    public static boolean isNegative() {
        DLog.d(InertialManager.TAG + "### isNegative = " + isNegative);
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

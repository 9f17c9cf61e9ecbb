/*
 * Keeps four on/off switches in a small JSON file in the app's private files directory and exposes
 * them through static getters. initConfig loads the file into the volatile config field. After 5 s
 * it fetches the toggle "wsg_sdk_downgrade_new" and rewrites the file from it. The new values are
 * written only to the file, not into config, so they take effect at the next initConfig. Getters
 * return false until initConfig has run, and CrashRecovery deletes the file, after which a load
 * yields all false.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloToggles;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DowngradeApolloHelper {
    public static final String CONFIG_FILE = "wsg_downgrade_apollo";


    /**
     * All fields default to false, and those defaults are what a missing or unparsable file
     * yields.
     */
    public static class DowngradeApolloConfig {
        public boolean wsg_sdk_downgrade = false;
        public boolean downgrade_log = false;
        public boolean report_log = false;
        public boolean collect_log = false;
    }

    public static volatile DowngradeApolloConfig config;

    public static void initConfig(final Context context) {
        config = loadConfig(context, CONFIG_FILE);
        // The toggle is read on the Timer's background thread 5 s after the file has been loaded.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                IToggle apolloResult = ApolloToggles.get("wsg_sdk_downgrade_new", false);
                applyExperiment(context, apolloResult, CONFIG_FILE);
            }
        }, 5000);
    }

    public static void applyExperiment(Context context, IToggle apolloResult, String configFile) {
        writeExperimentConfig(context, apolloResult, configFile);
    }


    public static boolean isWsgSdkDowngrade() {
        if (config == null) {
            return false;
        }
        return config.wsg_sdk_downgrade;
    }

    public static boolean isDowngradeLog() {
        if (config == null) {
            return false;
        }
        return config.downgrade_log;
    }

    public static boolean isReportLog() {
        if (config == null) {
            return false;
        }
        return config.report_log;
    }

    public static boolean isCollectLog() {
        if (config == null) {
            return false;
        }
        return config.collect_log;
    }

    public static DowngradeApolloConfig loadConfig(Context context, String configFile) {
        DowngradeApolloConfig config = new DowngradeApolloConfig();

        String configJson = readFile(context, configFile);
        // A missing or empty file leaves all fields false; keys absent from the JSON also read as
        // false through optBoolean.
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                config.wsg_sdk_downgrade = jsonObject.optBoolean("wsg_sdk_downgrade_new", false);
                config.downgrade_log = jsonObject.optBoolean("downgrade_log_new", false);
                config.report_log = jsonObject.optBoolean("report_log_new", false);
                config.collect_log = jsonObject.optBoolean("collect_log_new", false);
            } catch (Throwable ignored) {
            }
        }
        return config;
    }

    /**
     * Returns "" when the file cannot be opened or read, never null. Each line gets a trailing
     * newline, which JSON parsing ignores.
     */
    public static String readFile(Context context, String configFile) {
        FileInputStream fileInputStream = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder content = new StringBuilder();
        try {
            fileInputStream = context.openFileInput(configFile);
            streamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(streamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
                content.append("\n");
            }
            fileInputStream.close();
        } catch (Throwable ignored) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
            }

        }
        return content.toString();
    }


    public static void writeExperimentConfig(Context context, IToggle apolloResult, String configFile) {
        boolean allow = false;
        boolean downgradeLog = false;
        boolean isReportLog = false;
        boolean isCollectLog = false;
        try {
            // allow is assigned inside the condition. The experiment values are read only when the
            // toggle allows; otherwise all four false values are written.
            if (apolloResult != null && (allow = apolloResult.allow())) {
                IExperiment experiment = apolloResult.getExperiment();
                if (experiment != null) {
                    // Each switch is on only for exactly 1, so 2 or any other value counts as off.
                    downgradeLog = 1 == experiment.getInt("downgrade_log_new", 0);
                    isReportLog = 1 == experiment.getInt("report_log_new", 0);
                    isCollectLog = 1 == experiment.getInt("collect_log_new", 0);
                }
            }
            JSONObject jsonObject = new JSONObject();
            // The keys match those loadConfig reads, so the next load restores exactly these
            // values.
            jsonObject.put("wsg_sdk_downgrade_new", allow);
            jsonObject.put("downgrade_log_new", downgradeLog);
            jsonObject.put("report_log_new", isReportLog);
            jsonObject.put("collect_log_new", isCollectLog);
            writeFile(context, configFile, jsonObject.toString());
        } catch (Throwable ignored) {

        }
    }

    public static void writeFile(Context context, String fileName, String content) {
        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE replaces the whole file on each write. Failures are swallowed, which
            // leaves whatever file existed before or none.
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(content.getBytes());
        } catch (Throwable ignored) {

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {

                }
            }
        }
    }

    public static void deleteConfigFile(Context context) {
        try {
            // Points to the same files directory that openFileInput reads. The delete result is
            // ignored, and a file that is already missing is fine.
            File file = new File(context.getFilesDir(), CONFIG_FILE);
            file.delete();
        } catch (Throwable ignored) {

        }
    }
}

/*
 * Reads process-level runtime data from the platform ActivityManager: the current memory state and
 * this app's historical process exit records. The constructor registers the context with
 * AppContextHolder and looks up the activity service. Both query methods return null when that
 * lookup gave null. getProcesses also returns null when FeatureFlags.isApi30OrAbove reports false,
 * because exit records exist only from API 30. Each ApplicationExitInfo is copied field by field
 * into a RequestSettings, and readMainThreadTrace extracts the main thread's section of the exit
 * trace to store as the token.
 */
package com.alvotia.core;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ExitInfoProvider implements RuntimeInfoProvider {
    /**
     * Matched with startsWith, so a dump line such as "main" prio=5 tid=1 Runnable opens the
     * captured block.
     */
    @VisibleForTesting
    public static final String MAIN_THREAD_HEADER = "\"main\" prio";
    private static final int MAX_TRACE_LINES = 50;
    private final ActivityManager activityManager;

    public ExitInfoProvider(Context ctx) {
        AppContextHolder.init(ctx);
        this.activityManager = (ActivityManager) ctx.getSystemService("activity");
    }

    @Override
    @Nullable
    public ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager activityManager = this.activityManager;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place, so a fresh instance is returned on
            // every call.
            this.activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo;
        }
        return null;
    }

    @Override
    @Nullable
    public List<RequestSettings> getProcesses() {
        ActivityManager activityManager = this.activityManager;
        if (activityManager == null || !FeatureFlags.isApi30OrAbove()) {
            return null;
        }
        // A pid of 0 and a maxNum of 0 ask the platform for every recorded exit of this package,
        // not a single process or a capped count.
        List<ApplicationExitInfo> exitInfos = activityManager.getHistoricalProcessExitReasons(AppContextHolder.getAppContext().getPackageName(), 0, 0);
        ArrayList<RequestSettings> runtimeExitInfos = new ArrayList<>();
        for (ApplicationExitInfo applicationExitInfo : exitInfos) {
            // The exit fields go into the builder's generic slots: PSS into requestTimeoutMillis,
            // RSS into intervalMillis, reason into maxRetries, status into attempts, timestamp
            // into expiresAt. The trace text goes into token.
            RequestSettings runtimeExitInfo = RequestSettings.builder().setName(applicationExitInfo.getDescription()).setEndpoint(applicationExitInfo.getProcessName()).setRequestTimeoutMillis(applicationExitInfo.getPss()).setIntervalMillis(applicationExitInfo.getRss()).setMaxRetries(applicationExitInfo.getReason()).setAttempts(applicationExitInfo.getStatus()).setExpiresAt(applicationExitInfo.getTimestamp()).setToken(readMainThreadTrace(applicationExitInfo)).build();
            runtimeExitInfos.add(runtimeExitInfo);
        }
        return runtimeExitInfos;
    }

    // Copies the main thread's block from the trace, stopping at its first empty line or after 50 lines.
    @RequiresApi(api = 30)
    @Nullable
    private String readMainThreadTrace(ApplicationExitInfo applicationExitInfo) {
        String line;
        try {
            InputStream trace = applicationExitInfo.getTraceInputStream();
            // The stream is null when the system kept no trace for that exit, and this is reported
            // as null rather than as an empty block.
            if (trace == null) {
                return null;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(trace));
            StringBuilder mainThread = new StringBuilder();
            boolean isMainThread = false;
            int traceLines = 0;
            while (true) {
                String readLine = bufferedReader.readLine();
                line = readLine;
                if (readLine == null) {
                    break;
                }
                if (!isMainThread) {
                    // Every line before the header is skipped and not counted.
                    if (line.startsWith(MAIN_THREAD_HEADER)) {
                        isMainThread = true;
                        mainThread.append(line);
                        mainThread.append('\n');
                        traceLines++;
                    }
                } else if (!line.equals("")) {
                    mainThread.append(line);
                    mainThread.append('\n');
                    traceLines++;
                    // The header counts toward the cap, so at most 49 frame lines follow it.
                    if (traceLines == 50) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // If no line starts with the header, the builder stays empty and an empty string comes
            // back. Null comes only from a missing stream or an IOException.
            return mainThread.toString();
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Reads two facts about the running process and returns null on any failure. readCgroupPath scans
 * a file named from ProcessPaths.PID_FILE_FORMAT and the current pid, and getImportance asks
 * ActivityManager.
 */
package com.alvotia.core;

import android.app.ActivityManager;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.FileReader;

public class ProcessInfoReader {
    @Nullable
    public String readCgroupPath() {
        final int pid = android.os.Process.myPid();
        final String cgroupFilename = String.format(ProcessPaths.PID_FILE_FORMAT, pid);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(cgroupFilename));
            String line;
            // Returns the first line that parses and ignores later ones; finally still closes the
            // reader on that early return.
            while ((line = br.readLine()) != null) {
                final String lastPart = parseCgroupLine(line);
                if (lastPart != null) {
                    return lastPart;
                }
            }
        } catch (final Throwable ignored) {
            // an unreadable file simply yields no value
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (final Throwable ignored) {
                }
            }
        }
        return null;
    }

    @Nullable
    public Integer getImportance() {
        try {
            final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // Fills info for the calling process; any exception gives null.
            ActivityManager.getMyMemoryState(info);
            return info.importance;
        } catch (final Throwable throwable) {
            return null;
        }
    }

    @VisibleForTesting
    @Nullable
    public String parseCgroupLine(String line) {
        if (line.contains(ProcessPaths.LINE_MARKER)) {
            final String[] split = line.split(":");
            // Only lines with exactly three colon-separated fields count; a line ending in a colon
            // splits into two, since split drops trailing empty fields.
            if (split.length == 3) {
                String lastPart = split[2];
                // One leading slash is removed, so a last field "/a/b" gives "a/b".
                if (lastPart.startsWith("/")) {
                    lastPart = lastPart.substring(1);
                }

                return lastPart;
            }
        }
        return null;
    }
}

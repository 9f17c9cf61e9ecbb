package com.alvotia.core;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileUtils2 {
    private static final String TAG = LogTags.tagFor(FileUtils2.class);

    @Nullable
    public static Long getFileSize(String path) {
        try {
            return new File(path).length();
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Returns at most limit characters of the first line. An empty file yields an empty string,
     * and any failure yields null. The reader is always closed.
     */
    @Nullable
    public static String readFirstLine(String filePath, int limit) {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder(limit);
            reader = new BufferedReader(new FileReader(filePath));

            String line = reader.readLine();
            if (line != null) {
                builder.append(line, 0, Math.min(line.length(), limit));
            }

            return builder.toString();
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {}
            }
        }

        return null;
    }
}

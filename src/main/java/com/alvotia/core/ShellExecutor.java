package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class ShellExecutor {
    private final Runtime runtime;


    public ShellExecutor(Runtime runtime) {
        this.runtime = runtime;
    }


    @Nullable
    public String[] execAndSplit(@NonNull String[] cmd, @Nullable String[] options) {
        try {
            Process proc = this.runtime.exec(cmd, options);
            InputStream stream = proc.getInputStream();
            if (stream == null) return null;

            Scanner s = new Scanner(stream);
            if (!s.hasNext()) return null;

            String result = s.useDelimiter("\\A").next();

            String[] rows = result.split("\n");
            return rows;
        } catch (Throwable ignore) {
            return null;
        }
    }

    @Nullable
    public InputStream execForStream(@NonNull String[] cmd, @Nullable String[] options) throws IOException {
        Process proc = this.runtime.exec(cmd, options);
        InputStream stream = proc.getInputStream();
        return stream;
    }

    @Nullable
    public String execFirstLine(@NonNull String[] cmd, @Nullable String[] options) {
        try {
            Process proc = this.runtime.exec(cmd, options);
            InputStream stream = proc.getInputStream();
            if (stream == null) return null;

            Scanner scanner = new Scanner(stream);
            String line = scanner.hasNext() ? scanner.nextLine() : "";
            return line;
        } catch (Throwable ignore) {
            return null;
        }
    }

    @Nullable
    public String readLimitedLine(String cmd, int limit) {
        Process process = null;
        BufferedReader reader = null;

        try {
            StringBuilder sb = new StringBuilder(limit);
            process = this.runtime.exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = reader.readLine();

            if (line != null) {
                sb.append(line, 0, Math.min(line.length(), limit));
            }

            return sb.toString();
        } catch (IOException ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return null;
    }


}

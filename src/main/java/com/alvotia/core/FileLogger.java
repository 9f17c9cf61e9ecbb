/*
 * Keeps a rotating set of tab-separated log files in a logs folder inside the app's files
 * directory, and lets callers read, zip and clear them. One shared instance owns a background
 * HandlerThread. clearLogs, zipLogs and readEntries post their work to its handler, so those jobs
 * run one after another, off the caller's thread. Lines reach disk through writeLine, which picks
 * a file with currentLogFile and appends to it on the calling thread. WriteLineTask formats each
 * line as epoch millis, then the formatted date, then the message, using the Date and
 * SimpleDateFormat exposed here.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileLogger {

    /**
     * Holds the one shared logger; getInstance fills it and resetForTesting clears it.
     */
    private static final AtomicReference<FileLogger> instance = new AtomicReference<>();
    private static final String FILE_PREFIX = "log";
    private static final String LOG_DIR_NAME = "logs";
    public static final String TSV_EXTENSION = ".tsv";
    /**
     * Bounds the file names to log_0 through log_9; once all ten are full, rotation drops the
     * oldest.
     */
    private static final int MAX_FILE_COUNT = 10;
    /**
     * A file whose length is 512000 bytes or more is skipped when choosing where to append.
     */
    private static final int MAX_FILE_SIZE = 500 * 1024; // 500KB
    private static final String SPACE = " ";
    private static final String FIELD_SEPARATOR = "\t";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public  static final String ZIP_FILE_NAME = "logs.zip";
    public static final int BUFFER_SIZE = 2048;
    private final String logDir;
    /**
     * Reused Date that WriteLineTask sets to the current time before formatting each line, so no
     * new Date is made per line.
     */
    private final Date date = new Date();
    private final HandlerThread thread;
    private final Handler handler;
    private final SimpleDateFormat dateFormat =
      new SimpleDateFormat("", Locale.US);

    private FileLogger(@NonNull final Context context) {
        // Builds the absolute path <filesDir>/logs; the folder itself is created later, by
        // currentLogFile.
        logDir = context.getFilesDir().getAbsolutePath() + File.separatorChar + LOG_DIR_NAME;
        thread = new HandlerThread(FileLogger.class.getSimpleName());
        // The thread must be started before getLooper so the Handler below can be bound to its
        // looper.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Creates the shared logger lazily. If two callers race, compareAndSet keeps whichever
     * instance was stored first, and both callers return what get() reads back.
     */
    public static FileLogger getInstance(@NonNull final Context context) {
        FileLogger fileLogger = instance.get();
        if (null == fileLogger) {
            instance.compareAndSet(null, new FileLogger(context));
            fileLogger = instance.get();
        }
        return fileLogger;
    }

    @VisibleForTesting
    public static void resetForTesting(@NonNull final Context context) {
        final FileLogger fileLogger = getInstance(context);

        // The handler thread is quit only when FeatureFlags.isAlwaysAllowed() returns true; the
        // shared instance is cleared in either case.
        if (FeatureFlags.isAlwaysAllowed()) {
            // Releases the handler thread so the next instance starts from scratch
            fileLogger.thread.quitSafely();
        }
        instance.set(null);
    }

    Date getDate() {
        return date;
    }

    SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Runs on the caller's thread rather than through the handler; it expects a line that is
     * already formatted and ends with a separator.
     */
    void writeLine(@NonNull final String line) {
        appendLine(line);
    }

    /**
     * Opens the chosen file in append mode, writes, then closes it on every call. IOExceptions are
     * swallowed, so a failed write is lost without any report.
     */
    private void appendLine(@NonNull final String line) {
        final File outFile = currentLogFile();
        FileWriter fw = null;
        try {
            fw = new FileWriter(outFile, true);
            fw.append(line);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            if (null != fw) {
                try {
                    fw.flush();
                    fw.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the first of log_0.tsv to log_9.tsv that is shorter than MAX_FILE_SIZE. A missing
     * file has length 0, so it qualifies too. For example, if log_0 and log_1 are full and log_2
     * does not exist, log_2 is returned. If all ten are full, rotateLogFiles frees the log_9 name
     * and that file is returned.
     */
    private File currentLogFile() {
        final File lastFile = new File(logDir);

        // Creates the logs folder on first use so the FileWriter can create files inside it.
        if (!lastFile.exists()) {
            lastFile.mkdirs();
        }

        for (int i = 0; i < MAX_FILE_COUNT; i++) {
            final String nextName = String.format(
              "%s_%s" + TSV_EXTENSION, FILE_PREFIX, i);
            final File nextFile = new File(lastFile, nextName);
            final boolean canAppend = nextFile.length() < MAX_FILE_SIZE;

            if (canAppend || !nextFile.exists()) {
                return nextFile;
            }
        }

        rotateLogFiles();
        return new File(lastFile, String.format(
          "%s_%s" + TSV_EXTENSION, FILE_PREFIX, MAX_FILE_COUNT - 1));
    }

    /**
     * Moves each file down one slot. log_0 is deleted, log_1 becomes log_0, and so on, until log_9
     * becomes log_8, which leaves the log_9 name free. Each destination is deleted before the
     * rename so the older file is dropped.
     */
    private void rotateLogFiles() {
        for (int i = 1; i < MAX_FILE_COUNT; i++) {
            final File dir = new File(logDir);
            final File dest = new File(dir, String.format(
              "%s_%s" + TSV_EXTENSION, FILE_PREFIX, i - 1));
            final File source = new File(dir, String.format(
              "%s_%s" + TSV_EXTENSION, FILE_PREFIX, i));
            dest.delete();
            source.renameTo(dest);
        }
    }

    /**
     * Collects the absolute paths of regular files ending in .tsv, which leaves out logs.zip and
     * subfolders. The list is empty when listFiles returns null, as it does for a missing folder.
     */
    private List<String> listTsvFiles() {
        final File logDir = new File(this.logDir);
        final File[] file = logDir.listFiles();
        final List<String> files = new ArrayList<>();

        if (null != file) {
            for (final File currentFile : file) {
                if (null != currentFile && currentFile.isFile()
                  && currentFile.getAbsolutePath().endsWith(
                  TSV_EXTENSION)) {
                    files.add(currentFile.getAbsolutePath());
                }
            }
        }

        return files;
    }

    public static String getLineSeparator() {
        return LINE_SEPARATOR;
    }

    /**
     * One parsed log line: its epoch-millis timestamp and its message text.
     */
    public static class LogEntry {
        public final long timestamp;
        public final String message;

        public LogEntry(final long timestamp, final String message) {
            this.timestamp = timestamp;
            this.message = message;
        }
    }

    /**
     * Gets readEntries results, called on the logger's handler thread.
     */
    public interface EntriesCallback {
        void onEntries(List<LogEntry> entries);
        void onEmpty();
    }

    /**
     * Gets zipLogs results, called on the logger's handler thread.
     */
    public interface ArchiveCallback {
        void onArchiveReady(final File archive);
        void onArchiveFailed();
    }

    /**
     * Deletes every entry in the logs folder on the handler thread, logs.zip included. If the
     * folder is missing, list returns null and the loop does not run.
     */
    public void clearLogs() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final File logsDir = new File(logDir);
                final String[] logFiles = logsDir.list();

                for (int i = 0; i < (logFiles != null ? logFiles.length : 0); i++) {
                    final File logFile = new File(logsDir, logFiles[i]);
                    logFile.delete();
                }
            }
        });
    }

    /**
     * Writes logs.zip into the logs folder from every .tsv file, one entry per file, named by the
     * part of its path after the last slash; for example, .../logs/log_3.tsv becomes log_3.tsv.
     */
    public void zipLogs(final ArchiveCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedInputStream origin;
                    final List<String> files = listTsvFiles();
                    final FileOutputStream dest = new FileOutputStream(
                      logDir + "/" + ZIP_FILE_NAME);
                    final ZipOutputStream out = new ZipOutputStream(
                      new BufferedOutputStream(dest));
                    final byte[] data = new byte[BUFFER_SIZE];

                    for (final String file : files) {
                        final FileInputStream fi = new FileInputStream(file);
                        origin = new BufferedInputStream(fi, BUFFER_SIZE);
                        final ZipEntry entry = new ZipEntry(
                          file.substring(file.lastIndexOf("/") + 1));

                        out.putNextEntry(entry);
                        int count;

                        // Copies in BUFFER_SIZE chunks until read returns -1 at end of file.
                        while((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                            out.write(data, 0, count);
                        }

                        origin.close();
                    }

                    // finish writes the zip's central directory, and the archive is reported only
                    // after the stream is closed.
                    out.finish();
                    out.close();
                    if (null != callback) {
                        final File zip = new File(logDir + "/" + ZIP_FILE_NAME);
                        callback.onArchiveReady(zip);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (null != callback) {
                        callback.onArchiveFailed();
                    }
                }
            }
        });
    }

    /**
     * Expects the WriteLineTask layout of millis, tab, date, tab, message. For "123\tD\thello",
     * parts[0] is "123" and parts[2] is "hello". A line with fewer fields, or a non-numeric first
     * field, throws, and readEntries turns that into onEmpty.
     */
    private LogEntry parseEntryLine(final String line) {
        final String[] parts = line.split(FIELD_SEPARATOR);
        return new LogEntry(Long.valueOf(parts[0]), parts[2]);
    }

    public void log(@NonNull final String line) {
        // No-op: lines are not written to file.
    }

    /**
     * Reads only the file that currentLogFile picks, not the other rotated files, and reverses the
     * file order so the latest lines come first.
     */
    public void readEntries(final EntriesCallback callback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                InputStreamReader is = null;
                try {
                    is = new InputStreamReader(
                      new FileInputStream(currentLogFile()));

                    final List<LogEntry> entries = new ArrayList<>();
                    final BufferedReader reader = new BufferedReader(is);
                    String line;

                    while ((line = reader.readLine()) != null) {
                        entries.add(parseEntryLine(line));
                    }

                    Collections.reverse(entries);
                    callback.onEntries(entries);
                } catch (Throwable ignored) {
                    if (null != callback) {
                        callback.onEmpty();
                    }
                } finally {
                    if (null != is) {
                        try {
                            is.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        });
    }
}

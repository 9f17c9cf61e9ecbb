/*
 * Runs one background thread that drains a shared queue of LoggerAction objects and passes each to
 * a CloggerDelegate writer. The constructor loads settings from LoggerFactory and ArithmeticUtils,
 * then starts the thread, so the settings are in place before the first action is processed. The
 * thread polls the queue under lock and waits on that lock when the queue is empty, until wake or
 * stop notifies it. processAction sets up the writer, the file roller and the current file when
 * they are first needed, opens a new file when the roller asks for one, and then dispatches by
 * action kind to a bytes, formatted, content or flush path.
 */
package com.didi.sdk.logging;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RestrictTo;

import clogger.CloggerDelegate;
import clogger.ProtocolStatusListener;

import com.didi.sdk.logging.logger2.action.BytesLogAction;
import com.didi.sdk.logging.logger2.action.FullLogAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.util.LoggerUtil;

import java.io.File;
import java.security.Key;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Logger2ThreadManager {
    /**
     * Measured with SystemClock.uptimeMillis from openTime; once this is exceeded, the roller
     * rolls a single time and idleRolled stays true.
     */
    public static final int FLUSH_INTERVAL_MS = 2 * 1000;

    public CloggerDelegate logWriter;

    /**
     * The owner fills this queue and the writer thread takes from it; if it is null, each loop
     * pass finds no action and waits.
     */
    public final ConcurrentLinkedQueue<LoggerAction> actionQueue;

    public boolean consoleEnabled;
    public boolean fileEnabled;
    public String tagFilter;
    public int defaultLevel;
    public int minConsoleLevel;
    public int minFileLevel;

    /**
     * 1 when the config enables encryption, otherwise 0; it is passed with every write to
     * logWriter.
     */
    public int encryptMode;
    public boolean compressEnabled;

    public String encryptKey;
    public String rootName;
    public String logDirPath;

    public String processName;
    /**
     * Stays 0 until logWriter is set up, and the interval check requires it to be above 0.
     */
    public long openTime = 0;
    public boolean idleRolled = false;
    public FileRoller fileRoller;
    public File currentFile;

    public final Object lock = new Object();
    public volatile boolean running = true;
    /**
     * wake and stop skip their notify while this is true, so a notify is sent only while the loop
     * is not marked as busy.
     */
    public volatile boolean waiting;

    /**
     * The queue is kept by reference, not copied, and the thread starts last so that it sees the
     * loaded configuration.
     */
    public Logger2ThreadManager(ConcurrentLinkedQueue<LoggerAction> cacheLogQueue) {
        actionQueue = cacheLogQueue;
        encryptKey = DXDecryptor.decode("+8ki/utZ04duRnj9Y0Hhfb==");

        loadConfig();
        startThread();
    }

    public final Runnable writerLoop = new Runnable() {
        @Override
        public void run() {
            // Each pass holds the lock for a single poll; after an interrupt the loop keeps
            // running until running becomes false.
            while (running) {
                synchronized (lock) {
                    waiting = true;
                    try {
                        LoggerAction action = actionQueue != null ? actionQueue.poll() : null;
                        if (action == null) {
                            waiting = false;
                            // wait releases the lock, which lets wake or stop enter their
                            // synchronized block and notify.
                            lock.wait();
                            waiting = true;
                        } else {
                            processAction(action);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        waiting = false;
                    }
                }
            }
        }
    };

    public final void processAction(LoggerAction action) {
        if (action == null || !action.isValid()) return;
        // The writer is set up from the first valid action, not at construction, and openTime
        // marks that moment.
        if (logWriter == null) {
            logWriter = CloggerDelegate.getInstance();
            logWriter.setProtocolStatusListener(new ProtocolStatusListener() {
                @Override
                public void protocolStatus(String cmd, int status) {
                    Logger2ControlCenter.reportWriteStatus(cmd, status);
                }
            });
            // If the key resolved in the constructor came back empty, decoding is tried again; the
            // same key is then used for both key arguments of init.
            if (TextUtils.isEmpty(encryptKey)) {
                encryptKey = LogbackExecutor.DXDecryptor.decode("+8ki/utZ04duRnj9Y0Hhfb==");
            }
            String proName = ArithmeticUtils.getInstance().getProcessName();
            this.processName = TextUtils.isEmpty(proName) ? "main" : proName;
            LoggerUtil.d("mPrecessName： " + processName);

            logWriter.init(rootName, logDirPath, processName, encryptKey, encryptKey);
            logWriter.setCompressEnabled(compressEnabled);

            openTime = SystemClock.uptimeMillis();
        }

        if (fileRoller == null) {
            fileRoller = new LogRollingFile(Type.LOGBACK, processName);
            fileRoller.setStartTime(System.currentTimeMillis());
        }
        if (currentFile == null) {
            currentFile = new File(fileRoller.getFilePath());
        }

        // When the roller reports that currentFile should roll, a fresh path is taken from the
        // roller and the writer opens that file by name.
        if (fileRoller.shouldRoll(currentFile)) {
            // Rolling happens here only after the one-time interval roll below has already run.
            if (idleRolled) {
                rollFile();
            }

            currentFile = new File(fileRoller.getFilePath());
            logWriter.openFile(currentFile.getName());
            LoggerUtil.d("Open File: "+ currentFile.getName());
        }

        if (!idleRolled) {
            long now = SystemClock.uptimeMillis();
            // Example: openTime 1000 and now 3500 give 2500 > 2000, so the file rolls once and
            // later passes skip this block.
            if (now - openTime > FLUSH_INTERVAL_MS && openTime > 0) {
                // Roll once after the writer has been open for the interval
                rollFile();
                idleRolled = true;
            }
        }

        // WRITE_MAP and WRITE_CONTENT share one path; any other kind still goes through the setup
        // above but writes nothing.
        if (action.getAction() == LoggerAction.Action.WRITE_FORMAT) {
            writeFormat(action);
        } else if (action.getAction() == LoggerAction.Action.WRITE_BYTES) {
            writeBytes(action);
        } else if (action.getAction() == LoggerAction.Action.WRITE_MAP || action.getAction() == LoggerAction.Action.WRITE_CONTENT) {
            writeContent(action);
        } else if (action.getAction() == LoggerAction.Action.FLUSH) {
            flushWriter();
        }
    }

    public final void  flushWriter() {
        if (logWriter != null) {
            logWriter.flush();
        }
    }

    public final void writeBytes(LoggerAction action) {
        if (!(action instanceof BytesLogAction)) return;
        if (logWriter != null) {
            BytesLogAction bytesAction = (BytesLogAction) action;
            // BytesLogAction content goes through without the level or console checks used for the
            // other kinds.
            logWriter.write(bytesAction.timestamp, bytesAction.getContent(), encryptMode);
        }
    }

    public final void writeFormat(LoggerAction logAction) {
        if (!(logAction instanceof FullLogAction)) return;
        FullLogAction action = (FullLogAction) logAction;

        String msg = action.getContent();
        if (TextUtils.isEmpty(msg)) return;

        if (action.getLevel() != null) {
            int level = action.getLevel().level;

            if (consoleEnabled) {
                // An action passes if its level reaches either threshold; example: with
                // minConsoleLevel 3 and defaultLevel 4, level 3 passes. Otherwise, level 2 still
                // passes when its tag equals tagFilter.
                if (level >= minConsoleLevel || level >= defaultLevel) {
                    if (logWriter != null) {
                        logWriter.writeFormat(action.getTimestamp(), action.getTag(), String.valueOf(action.pid), String.valueOf(action.tid), action.threadName, action.callerInfo, msg, action.getLevel().name, encryptMode);
                    }
                } else if (!TextUtils.isEmpty(tagFilter) && tagFilter.equals(action.getTag())) {
                    if (logWriter != null) {
                        logWriter.writeFormat(action.getTimestamp(), action.getTag(), String.valueOf(action.pid), String.valueOf(action.tid), action.threadName, action.callerInfo, msg, action.getLevel().name, encryptMode);
                    }
                }
            }

            if (fileEnabled && level >= minFileLevel) {
                reportLevel(action.getLevel(), action.getTag(), msg);
            }
        }
    }

    public final void writeContent(LoggerAction action) {
        // Unlike writeFormat, this path writes only the timestamp and message, with no tag, thread
        // or caller fields.
        if (action.getLevel() == null || !action.isValid()) return;
        int level = action.getLevel().level;
        String msg = action.getContent();
        if (TextUtils.isEmpty(msg)) return;

        if (consoleEnabled) {
            if (level >= minConsoleLevel || level >= defaultLevel) {
                if (logWriter != null) {
                    logWriter.write(action.getTimestamp(), msg, encryptMode);
                }
            } else if (!TextUtils.isEmpty(tagFilter) && tagFilter.equals(action.getTag())) {
                if (logWriter != null) {
                    logWriter.write(action.getTimestamp(), msg, encryptMode);
                }
            }
        }

        if (fileEnabled && level >= minFileLevel) {
            reportLevel(action.getLevel(), action.getTag(), msg);
        }
    }

    public final void loadConfig() {
        rootName = ArithmeticUtils.getInstance().getRootName();
        File dir = ArithmeticUtils.getInstance().getLogDir();
        if (dir != null) {
            logDirPath = dir.getPath();
        }

        // Config values are read once here; later config changes reach this object only if these
        // fields are set again.
        LoggerConfig config = LoggerFactory.getConfig();
        compressEnabled = config.isCompressEnabled();
        // The flag becomes the integer mode that is passed on each write.
        encryptMode = config.getEncryptEnabled() ? 1 : 0;
        minConsoleLevel = config.getConsoleLevel().level;
        minFileLevel = config.getFileLevel().level;
        defaultLevel = LoggerFactory.getDefaultLevel();
        tagFilter = LoggerFactory.getTagFilter();
        // 判断是否需要控制
        Boolean consoleEnable = config.getConsoleEnable();
        Boolean fileEnabled = config.getFileEnable();
        boolean debuggable = ArithmeticUtils.getInstance().isDebuggable();

        if (fileEnabled == null) {
            this.consoleEnabled = consoleEnable == null;
        } else {
            this.consoleEnabled = fileEnabled;
        }

        if (consoleEnable == null) {
            this.fileEnabled = fileEnabled == null && debuggable;
        } else {
            this.fileEnabled = consoleEnable;
        }
    }

    public final void startThread() {
        // A single named thread runs writerLoop, so the queue has one consumer.
        Thread thread = new Thread(writerLoop);
        thread.setName("logger2-thread");
        thread.start();
    }

    public final void reportLevel(Level level, String name, String msg) {
        if (level != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(msg)) {
            level.ordinal();
        }
    }

    public void wake() {
        if (waiting) return;
        synchronized (lock) {
            lock.notify();
        }
    }

    public void stop() {
        // running is cleared first so that a waiting loop exits its while check after the notify.
        running = false;
        if (waiting) return;
        synchronized (lock) {
            lock.notify();
        }
    }

    public final void rollFile() {
        fileRoller.roll();
    }

    public static class DXDecryptor {
        static String rc4Key = "DKrW9F9rh1oAHKf6";
        static String algo = "ARCFOUR";

        /**
         * The input is decrypted in two RC4 steps: rc4Key first decrypts an embedded Base64 key,
         * and that result then decrypts the Base64 input. Any exception returns an empty string.
         */
        public static String decode(String str) {
            String result = "";
            try {
                Cipher rc4 = Cipher.getInstance(algo);
                Key rawKey = new SecretKeySpec(rc4Key.getBytes(), algo);
                rc4.init(Cipher.DECRYPT_MODE, rawKey);

                byte[] hideKey = Base64.decode("Jvjd0+0C6wPyUUkARsSLEQ==", Base64.DEFAULT);
                byte[] decodedByte = rc4.doFinal(hideKey);

                rc4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decodedByte, algo));
                decodedByte = rc4.doFinal(Base64.decode(str, Base64.DEFAULT));
                result =  new String(decodedByte);
            } catch (Exception ignored) {

            }
            return result;
        }
    }
}

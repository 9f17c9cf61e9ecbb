/*
 * Collects log requests (text, raw bytes, formatted messages with arguments, and maps) as action
 * objects in a bounded concurrent queue that is shared with a Logger2ThreadManager, and wakes that
 * manager after each add. Call init before logging: initSwitch decides whether mmap logging is on
 * from stored preferences, the config's mmap mode or Apollo toggles, and initThreadManager then
 * builds the manager only if it is. Apollo listeners write later switch changes back into
 * preferences. Helpers also list, size, delete and flush the files in the log directory.
 */
package com.didi.sdk.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.logger2.action.BytesLogAction;
import com.didi.sdk.logging.logger2.action.FullLogAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.MapLogAction;
import com.didi.sdk.logging.logger2.action.MmapFlushAction;
import com.didi.sdk.logging.logger2.action.TextLogAction;
import com.didi.sdk.logging.util.ApolloSwitchUtil;
import com.didi.sdk.logging.util.LogStatusReporter;
import com.didi.sdk.logging.util.LoggerUtil;
import com.didi.sdk.logging.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Logger2ControlCenter {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile Logger2ControlCenter instance;

    public Context context;
    public Logger2ThreadManager threadManager;
    public LoggerConfig config;
    /**
     * This queue is shared with the thread manager, which is given it in initThreadManager;
     * producers on any thread add to it here.
     */
    public final ConcurrentLinkedQueue<LoggerAction> actionQueue = new ConcurrentLinkedQueue<>();

    /**
     * The cap enforced by enqueueAction; actions offered while 1024 are already queued are dropped
     * silently.
     */
    public final long maxQueueSize = 1024L;

    public boolean mmapEnabled = false;

    public SharedPreferences preferences;
    public final String switchKey = "mmap_switch";

    /**
     * Starts true, so the first Apollo sync writes to preferences only if Apollo reports the
     * switch off.
     */
    public boolean lastApolloSwitch = true;

    public Logger2ControlCenter() {
    }

    public static Logger2ControlCenter getInstance() {
        if (instance == null) {
            synchronized (Logger2ControlCenter.class) {
                if (instance == null) {
                    instance = new Logger2ControlCenter();
                }
            }
        }
        return instance;
    }

    public static void reportWriteStatus(String command, int status) {
        // These status codes are neither reported nor logged
        if (status != -4010 && status != -2010 && status != -1010) {
            LogStatusReporter.report(status, command);
            LoggerUtil.debug("onListenerLogWriteStatus\uff1a cmd: " + command + " code: " + status);
        }
    }

    /**
     * The size check and the add are separate steps, so concurrent callers can push the queue
     * slightly past maxQueueSize. If no manager exists, which happens when mmap was off at init,
     * the action is queued but nothing is woken.
     */
    public final void enqueueAction(LoggerAction action) {
        if (action == null || actionQueue.size() >= maxQueueSize) {
            return;
        }

        actionQueue.add(action);
        if (threadManager != null) {
            threadManager.wake();
        }
    }

    /**
     * Deletes only the direct children of the log directory, and each delete result is ignored; it
     * does nothing if the directory is missing or cannot be listed.
     */
    public void clearLogFiles() {
        File logFileDir = getLogDir();
        if (!logFileDir.exists()) {
            return;
        }
        File[] files = logFileDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Adds to the queue directly, skipping the size cap, so a flush request is not dropped when
     * the queue is full.
     */
    public void requestFlush() {
        if (mmapEnabled && LoggerFactory.isReady()) {
            MmapFlushAction mmapFlushAction = new MmapFlushAction();
            actionQueue.add(mmapFlushAction);
            if (threadManager != null) {
                threadManager.wake();
            }
        }
    }

    /**
     * Returns null, not an empty map, when the directory is missing or cannot be listed. Keys are
     * the directory path plus "/" plus the file name, for example "<dir>/a.log" mapped to its
     * length in bytes.
     */
    public Map<String, Long> getLogFileSizes() {
        File logFileDir = getLogDir();
        if (!logFileDir.exists()) {
            return null;
        }
        File[] files = logFileDir.listFiles();
        if (files == null) {
            return null;
        }

        Map<String, Long> fileSizes = new HashMap<>();
        for (File file : files) {
            try {
                String filePath = logFileDir.getPath() + "/" + file.getName();
                long length = file.length();
                fileSizes.put(filePath, length);
            } catch (NumberFormatException ignored) {
            }
        }
        return fileSizes;
    }

    public File getLogDir() {
        return LogPathManager.getInstance().getLogDir();
    }

    public boolean isMmapEnabled() {
        return mmapEnabled;
    }


    /**
     * Order matters: initSwitch needs context and config set, and initThreadManager reads the
     * mmapEnabled flag that initSwitch computes.
     */
    public void init(Context context, LoggerConfig config) {
        this.context = context;
        this.config = config;
        initSwitch();
        initThreadManager();
    }

    public final void initSwitch() {
        // The stored value, or false if it is absent, is the starting point; the config's mmap
        // mode can override it below.
        preferences = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        mmapEnabled = preferences.getBoolean(switchKey, false);

        // 1 forces mmap on, 2 forces it off, anything else follows the Apollo switch
        if (config != null && config.getMmapMode() == 1) {
            mmapEnabled = true;
            preferences.edit().putBoolean(switchKey, true).apply();
        } else if (config != null && config.getMmapMode() == 2) {
            mmapEnabled = false;
            preferences.edit().putBoolean(switchKey, false).apply();
        } else {
            com.didichuxing.apollo.sdk.ApolloToggles.addCacheListener(new dd.a_2() {
                @Override
                public void onCacheAlreadyLoaded() {
                    onSwitchChanged(Logger2ControlCenter.this);
                }
            });
            com.didichuxing.apollo.sdk.ApolloToggles.addStateListener(new dd.b_2() {
                @Override
                public void onStateChanged() {
                    onSwitchChanged(Logger2ControlCenter.this);
                }
            });
        }
        LoggerUtil.debug("initSwitch is mmap: " + mmapEnabled);
    }

    public final void initThreadManager() {
        if (threadManager == null && mmapEnabled) {
            threadManager = new Logger2ThreadManager(actionQueue);
        }
    }

    /**
     * Synchronized because both Apollo listeners can call it. The new value is only persisted;
     * mmapEnabled in memory stays as it is and is read from preferences at the next initSwitch.
     */
    public final synchronized void syncSwitchFromApollo() {
        if (preferences == null) {
            return;
        }
        boolean newSwitch = ApolloSwitchUtil.isMmapSwitchOn();
        if (lastApolloSwitch != newSwitch) {
            lastApolloSwitch = newSwitch;
            LoggerUtil.debug("setOnOffChanged Apollo data: " + newSwitch);

            preferences.edit().putBoolean(switchKey, newSwitch).apply();
        }
    }

    public static void onSwitchChanged(Logger2ControlCenter logger2ControlCenter) {
        logger2ControlCenter.syncSwitchFromApollo();
    }

    /**
     * Empty or null content is ignored. threadKey becomes the action's tag and cmd selects its
     * buffer.
     */
    public void logText(String content, String cmd, Level level, String threadKey) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        TextLogAction action = new TextLogAction();
        action.setLevel(level);
        action.message = content;
        action.setBuffer(cmd);
        action.setTag(threadKey);

        enqueueAction(action);
    }

    public void logBytes(byte[] bytes, String cmd) {
        if (bytes == null || bytes.length == 0) {
            return;
        }

        BytesLogAction action = new BytesLogAction();
        action.data = bytes;
        action.bufferId = cmd;

        enqueueAction(action);
    }

    /**
     * The timestamp, pid, tid and thread name are taken here on the caller's thread, because the
     * action is processed later and elsewhere. The arguments are stored as they are, unformatted.
     */
    public void logWithArgs(String format, String cmd, Level level, String threadKey, Object[] args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }

        FullLogAction action = new FullLogAction();
        action.setLevel(level);
        action.format = format;
        action.timestamp = System.currentTimeMillis();
        action.setBuffer(cmd);
        action.setTag(threadKey);
        action.pid = Process.myPid();
        action.tid = Process.myTid();
        action.threadName = StringUtil.abbreviate(Thread.currentThread().getName(), 20, 4);
        action.args = args;

        enqueueAction(action);
    }

    /**
     * Null or empty maps are dropped before any action is created.
     */
    public void logMap(Map<?, ?> map, String cmd, Level level, String threadKey) {
        if (map == null || map.isEmpty()) {
            return;
        }

        MapLogAction action = new MapLogAction();
        action.setLevel(level);
        action.map = map;
        action.setBuffer(cmd);
        action.setTag(threadKey);

        enqueueAction(action);
    }
}

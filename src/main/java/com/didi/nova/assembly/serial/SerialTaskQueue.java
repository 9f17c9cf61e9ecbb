package com.didi.nova.assembly.serial;

import android.os.Handler;
import android.os.Looper;

import com.didi.app.nova.skeleton.tools.TaskHandle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs appended tasks one after another on its own worker thread.
 */
public class SerialTaskQueue {

    public enum AppendMode {
        /** Queued behind everything else. */
        Normal,
        /** Waiting tasks of the same category are dropped. */
        Replace,
        /** Waiting and running tasks of the same category are cancelled. */
        ReplaceStrict,
        /** Dropped while a task of the same category waits or runs. */
        DiscardStrict
    }

    private final Object lock = new Object();
    private final ArrayDeque<Entry> pending = new ArrayDeque<>();
    private Entry running;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SerialTaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    public TaskHandle append(SerialTask task, AppendMode mode) {
        Entry entry = new Entry(task);
        List<Entry> dropped = new ArrayList<>();
        synchronized (lock) {
            String category = task.getCategory();
            if (mode == AppendMode.DiscardStrict) {
                boolean busy = running != null && Objects.equals(running.task.getCategory(), category);
                for (Entry e : pending) {
                    busy |= Objects.equals(e.task.getCategory(), category);
                }
                if (busy) {
                    task.canceled = true;
                    return entry;
                }
            }
            if (mode == AppendMode.Replace || mode == AppendMode.ReplaceStrict) {
                Iterator<Entry> it = pending.iterator();
                while (it.hasNext()) {
                    Entry e = it.next();
                    if (Objects.equals(e.task.getCategory(), category)) {
                        it.remove();
                        dropped.add(e);
                    }
                }
            }
            if (mode == AppendMode.ReplaceStrict && running != null
                    && Objects.equals(running.task.getCategory(), category)) {
                dropped.add(running);
            }
            pending.add(entry);
            executor.execute(this::runNext);
        }
        for (Entry e : dropped) {
            e.cancel();
        }
        return entry;
    }

    /**
     * Cancels every waiting and running task.
     */
    public void clear() {
        List<Entry> dropped;
        synchronized (lock) {
            dropped = new ArrayList<>(pending);
            pending.clear();
            if (running != null) {
                dropped.add(running);
            }
        }
        for (Entry e : dropped) {
            e.cancel();
        }
    }

    private void runNext() {
        Entry entry;
        synchronized (lock) {
            entry = pending.poll();
            if (entry == null) {
                return;
            }
            running = entry;
        }
        try {
            if (!entry.task.canceled) {
                entry.task.onWorkThread();
                if (!entry.task.canceled) {
                    mainHandler.post(() -> {
                        if (!entry.task.canceled) {
                            entry.task.onMainThread();
                        }
                    });
                }
            }
        } finally {
            synchronized (lock) {
                running = null;
            }
        }
    }

    private final class Entry implements TaskHandle {
        final SerialTask task;

        Entry(SerialTask task) {
            this.task = task;
        }

        @Override
        public void cancel() {
            synchronized (lock) {
                pending.remove(this);
            }
            if (!task.canceled) {
                task.canceled = true;
                task.onCancel();
            }
        }
    }
}

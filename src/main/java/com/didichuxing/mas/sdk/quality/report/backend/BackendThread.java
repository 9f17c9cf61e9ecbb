/*
 * Runs a low-priority singleton thread, created and started on the first getInstance call, that
 * loops until requestStop. The first pass waits 15 seconds. Each pass then uploads at most one
 * queued AudioController through AfterSalesInfoEntity and calls UploadManager.uploadPending. It
 * then sleeps uploadIntervalMs unless realtime upload is on. wakeUp interrupts that sleep so work
 * is sent sooner, but it does nothing while the static uploading flag is set.
 */
package com.didichuxing.mas.sdk.quality.report.backend;

import android.content.Context;

import com.didichuxing.mas.sdk.quality.report.MASConfig;
import com.didichuxing.mas.sdk.quality.report.analysis.UploadQueue;
import com.didichuxing.mas.sdk.quality.report.utils.Logger2;

import upload.AfterSalesInfoEntity;
import upload.AudioController;

/**
 * 后台线程
 */
public class BackendThread extends Thread {

    /**
     * 启动后首次等待时长
     */
    public static final long SLEEP_INTERVAL_MS = 15000L;

    /**
     * This is static and is only ever cleared, so the initial wait happens once per process.
     */
    public static boolean initialWait = true;

    public volatile boolean stopped = false;
    public static volatile boolean uploading = false;

    public static Context context = null;

    public static BackendThread getInstance() {
        return SingletonHolder.mInstance;
    }

    public void setContext(Context context) {
        BackendThread.context = context;
    }

    public void requestStop() {
        this.stopped = true;
    }

    /**
     * 唤醒
     */
    public void wakeUp() {
        // This shares the instance lock with the block in run that sets uploading. A wake-up
        // therefore either interrupts before that block or is skipped during the upload.
        synchronized (this) {
            if (uploading) {
                return;
            }
            interrupt();
        }
    }

    @Override
    public void run() {
        AfterSalesInfoEntity.prepare(false);

        // stopped is checked only here, so a stop request takes effect after the current upload
        // and sleep finish.
        while (!stopped) {
            if (initialWait) {
                try {
                    Thread.sleep(SLEEP_INTERVAL_MS);
                    initialWait = false;
                } catch (InterruptedException e) {
                    initialWait = false;
                }
            }

            if (!MASConfig.realtimeUpload && initialWait) {
                continue;
            }

            synchronized (this) {
                uploading = true;
                // Clears an interrupt that arrived just before this block, so it does not cut the
                // upcoming sleep short.
                Thread.interrupted();
            }
            try {
                // Only one queued entry is sent per pass; the rest wait for later passes.
                if (UploadQueue.size() > 0) {
                    AudioController audioController = UploadQueue.poll();
                    if (null != audioController) {
                        // 上传
                        AfterSalesInfoEntity.upload(audioController);
                    }
                }
                UploadManager.uploadPending();
                // Cleared before sleeping so wakeUp can interrupt the interval sleep.
                uploading = false;

                // In realtime mode the loop repeats immediately without sleeping.
                if (MASConfig.realtimeUpload == false) {
                    try {
                        Thread.sleep(MASConfig.uploadIntervalMs);
                    } catch (InterruptedException e) {
                    }
                }
            } catch (Exception e) {
                // After a failure the thread sleeps the interval even in realtime mode, which
                // keeps it from retrying in a tight loop.
                Logger2.d(("async upload failed:" + (e.getMessage() == null ? "" : e.getMessage())));
                uploading = false;
                try {
                    Thread.sleep(MASConfig.uploadIntervalMs);
                } catch (InterruptedException ie) {
                }
            }
        }
    }

    /**
     * The constructor starts the thread itself, so obtaining the instance also launches it.
     */
    private BackendThread() {
        setName("MAS.BackThread");
        setPriority(MIN_PRIORITY);
        start();
    }

    public static final class SingletonHolder {
        /**
         * JVM class initialisation creates this exactly once, on the first getInstance call.
         */
        private static final BackendThread mInstance = new BackendThread();

        private SingletonHolder() {
        }
    }
}

/*
 * Keeps a map of pending job alarms, persisted through AlarmStore, and one system alarm registered
 * for the sample evaluator.findMin picks. schedule, cancel and clearAll edit the map, write it
 * back and call scheduleNext. processDueAlarms reloads the map, broadcasts samples due within five
 * minutes, re-adds periodic jobs one interval later and reschedules. Each public instance method
 * is synchronized on the singleton.
 */
package com.alvotia.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AlarmScheduler {
    private static final String TAG = LogTags.tagFor(AlarmScheduler.class);
    public static final int TYPE_NONE = 0;
    @VisibleForTesting
    public static final long FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5);
    // 静态 AtomicReference，用来实现线程安全的单例模式。
    //单例：AlarmScheduler.getInstance(context)
    @MarkerAnnotation
    private static final AtomicReference<AlarmScheduler> instance = new AtomicReference<>();
    // 存储下一次闹钟触发时间的存储器
    @VisibleForTesting
    public AlarmStore storage;
    // 用于计算闹钟的评估器
    private final CacheEvictor evaluator;
    /**
     * Keyed by string: schedule uses the sample's name, while periodic re-adds, isScheduled and
     * cancel use the job id as a decimal string.
     */
    @VisibleForTesting
    public Map<String, OrderedSample> alarms;
    @VisibleForTesting
    public AtomicBoolean allowWhileIdle;

    // 构造函数
    private AlarmScheduler(Context context) {
        AppContextHolder.init(context);
        storage = new AlarmStore(context);
        evaluator = new CacheEvictor();
        alarms = new HashMap<>();
        allowWhileIdle = new AtomicBoolean();
    }

    /**
     * The fixed action and request code give every call the same PendingIntent, and AlarmManager
     * replaces an alarm whose intent matches, so at most one system alarm is pending.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(AppContextHolder.getAppContext(), AlarmHelperReceiver.class);
        intent.setAction(Constants2.ALARM_INTENT.action());
        intent.setPackage(AppContextHolder.getAppContext().getPackageName());
        return PendingIntent.getBroadcast(AppContextHolder.getAppContext(), Constants2.ALARM_INTENT.requestCode(), intent, IntentUtils.withOtherFlagIfAvailable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    // when调度时使用 AlarmManager
    private AlarmManager getAlarmManager() {
        return (AlarmManager) AppContextHolder.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * If threads race, each may build a scheduler, but compareAndSet keeps the first one stored
     * and all callers return it; contexts passed on later calls are ignored.
     */
    public static AlarmScheduler getInstance(Context context) {
        if (instance.get() == null) {
            instance.compareAndSet(null, new AlarmScheduler(context));
        }
        return instance.get();
    }

    /**
     * 0 maps to 2, the value of ELAPSED_REALTIME_WAKEUP, 1 maps to ELAPSED_REALTIME, and anything
     * else maps to ELAPSED_REALTIME_WAKEUP, so every timestamp is read on the elapsedRealtime
     * clock.
     */
    private int toAlarmType(int i) {
        if (i != 0) {
            return i != 1 ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME;
        }
        return 2;
    }

    private void scheduleNext() {
        OrderedSample next = evaluator.findMin(alarms);
        if (next == null) {
            cancelAlarm();
        } else {
            long timestamp = next.getTimestamp();
            long priority = next.getPriority();
            // A match with the stored next timestamp means this alarm is already set, so repeated
            // calls do not re-arm it.
            if (storage.getNextAlarmTs() != timestamp) {
                if (timestamp >= SystemClock.elapsedRealtime()) {
                    AlarmManager manager = getAlarmManager();
                    if (manager != null) {
                        if (allowWhileIdle.get() && FeatureFlags.isReady()) {
                            manager.setAndAllowWhileIdle(toAlarmType(next.getFlags()), timestamp, createPendingIntent());
                        } else {
                            manager.set(toAlarmType(next.getFlags()), timestamp, createPendingIntent());
                        }
                        storage.setNextAlarmTs(timestamp);
                        recordSchedule(timestamp, priority);
                    }
                } else {
                    // A past timestamp is dropped and persisted, then the method recurses until it
                    // finds a future sample or the map is empty and the alarm is cancelled.
                    alarms.remove(next.getName());
                    storage.setAlarmMap(alarms);
                    scheduleNext();
                }
            }
        }
    }

    // 处理已到期的闹钟：从存储重新加载、广播到期闹钟、重排周期任务，然后调度下一个。
    public synchronized void processDueAlarms() {
        alarms = storage.getAlarmMap();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        List<OrderedSample> due = evaluator.selectOlderThan(alarms, elapsedRealtime + FIVE_MINUTES_MILLIS);

        if (!due.isEmpty()) {
            evaluator.removeAll(alarms, due);
            Collections.sort(due);

            for (OrderedSample sample : due) {
                sendAlarmBroadcast(sample);

                JobInfo2 jobInfo2 = sample.getSource();
                if (jobInfo2.isPeriodic()) {
                    // remaining preserves the phase of a job fired early: now 10,000 ms, timestamp
                    // 130,000 and interval 600,000 give remaining 120,000 and a new timestamp near
                    // 730,000. A late sample gets remaining 0, so its next run is one interval
                    // from now.
                    long remaining = sample.getTimestamp() > elapsedRealtime ? sample.getTimestamp() - elapsedRealtime : 0L;
                    long elapsedTime = SystemClock.elapsedRealtime() + remaining;

                    long newTimestamp = jobInfo2.getIntervalMillis() + elapsedTime;
                    long newEpoch = TimeUtils2.elapsedToEpochMillis(newTimestamp);

                    // With a zero interval and no remaining time, the new timestamp equals an
                    // earlier clock read, so it fails this test and the job is not re-added.
                    if (newTimestamp > SystemClock.elapsedRealtime()) {
                        OrderedSample newSample = new OrderedSample.Builder()
                                .setJobInfo(jobInfo2)
                                .setTimestamp(newTimestamp)
                                .setPriority(newEpoch)
                                .build();
                        alarms.put(Integer.toString(jobInfo2.getJobId()), newSample);
                    }
                }
            }
            storage.setAlarmMap(alarms);
        }

        scheduleNext();
    }

    // 从存储重新加载闹钟映射。
    public synchronized void reload() {
        alarms = storage.getAlarmMap();
    }

    /**
     * Resetting the stored timestamp to 0 stops scheduleNext's equality check from matching the
     * cancelled time.
     */
    private void cancelAlarm() {
        AlarmManager manager = getAlarmManager();
        PendingIntent pendingIntent = createPendingIntent();
        manager.cancel(pendingIntent);
        pendingIntent.cancel();
        storage.setNextAlarmTs(0L);
    }

    // 当前指定的 JobId 是否已在调度中。
    public synchronized boolean isScheduled(int jobId) {
        return alarms.containsKey(Integer.toString(jobId));
    }

    // 清空所有未触发闹钟（会持久化）。
    public synchronized void clearAll() {
        alarms.clear();
        storage.setAlarmMap(alarms);
        scheduleNext();
    }

    // 重置指定 Context 的存储和内存映射
    public static void reset(Context context) {
        AlarmScheduler scheduler = getInstance(context);
        scheduler.storage.clear();
        scheduler.alarms.clear();
    }

    //reset清空所有状态，不调度

    // 取消指定 JobId 的闹钟。
    public synchronized void cancel(int jobId) {
        String key = Integer.toString(jobId);
        OrderedSample sample = alarms.get(key);
        if (sample != null) {
            alarms.remove(key);
            storage.setAlarmMap(alarms);
            scheduleNext();
        }
    }

    public synchronized boolean schedule(JobInfo2 jobInfo) {
        long delayMillis = jobInfo.getDelayMillis();
        long triggerElapsed = SystemClock.elapsedRealtime() + delayMillis;
        long triggerEpoch = TimeUtils2.elapsedToEpochMillis(triggerElapsed);

        // Only a negative delay rejects the job, or a zero delay when the clock ticks between the
        // two reads, because either puts the trigger before now.
        if (triggerElapsed < SystemClock.elapsedRealtime()) {
            return false;
        }

        // The timestamp uses the elapsedRealtime clock for AlarmManager, while the priority holds
        // the same moment in epoch millis and is later sent as a broadcast extra.
        OrderedSample measurement = new OrderedSample.Builder()
                .setJobInfo(jobInfo)
                .setTimestamp(triggerElapsed)
                .setPriority(triggerEpoch)
                .build();
        alarms.put(measurement.getName(), measurement);
        storage.setAlarmMap(alarms);
        onAlarmAdded(measurement);
        scheduleNext();
        return true;
    }

    private void onAlarmAdded(OrderedSample measurement) {
    }

    // 构建广播 Intent 并调用 receiver 的入口。
    private void sendAlarmBroadcast(OrderedSample measurement) {
        JobInfo2 jobInfo2 = measurement.getSource();
        // Builds an explicit intent to the job's own receiver class with the job name as its
        // action. It is sent immediately with sendBroadcast rather than through AlarmManager.
        Intent intent = new Intent(AppContextHolder.getAppContext(), jobInfo2.getReceiverClass());
        intent.setAction(jobInfo2.getName());
        intent.setPackage(AppContextHolder.getAppContext().getPackageName());
        intent.putExtra(Constants2.TIMING_KEYS.priorityKey(), measurement.getPriority());
        intent.putExtra(Constants2.TIMING_KEYS.sourceKey(), "alarm");

        if (jobInfo2.getConstraints() != null) {
            intent.putExtras(BundleConverter.toBundle(jobInfo2.getConstraints()));
        }

        AppContextHolder.getAppContext().sendBroadcast(intent);
    }

    private void recordSchedule(long timestamp, long priority) {
    }

    // 设置是否允许闹钟在设备处于空闲时也触发。

    public synchronized void setAllowWhileIdle(boolean allow) {
        allowWhileIdle.set(allow);
    }
}

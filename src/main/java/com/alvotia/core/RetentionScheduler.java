/*
 * Turns standby bucket change events from a usage source into one published PolicyConfig per whole
 * past day. It also publishes the current bucket whenever an EmptyValue event arrives. A
 * ReportStateStore keeps three values between runs: the bucket in force at the end of the last
 * reported day, that day as a yyyy-MM-dd string, and the end time of the last query. start
 * schedules one collection pass, and release and stop add and remove the EmptyValue subscription.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class RetentionScheduler implements Lifecycle5 {
    @VisibleForTesting
    public static final int RETENTION_DAYS = 3;
    private static final String emptyString = "";
    @VisibleForTesting
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static final String TAG = LogTags.tagFor(RetentionScheduler.class);
    private final EventBus2 sink;
    private final ValueSource usageSource;
    private final StateStore timeSource;
    @VisibleForTesting
    public ReportStateStore dayStore;
    private Integer lastBucket;
    @VisibleForTesting
    public TrackedEvent<EmptyValue> eventRegistry;

    @VisibleForTesting
    public RetentionScheduler(RetentionScheduler.Builder builder) {
        // AppContextHolder must be initialized before ReportStateStore is created below, because
        // that store is given AppContextHolder.getAppContext().
        AppContextHolder.init(RetentionScheduler.Builder.contextOf(builder));
        this.usageSource = RetentionScheduler.Builder.usageSourceOf(builder);
        this.timeSource = RetentionScheduler.Builder.timeSourceOf(builder);
        this.sink = RetentionScheduler.Builder.sinkOf(builder);
        this.dayStore = new ReportStateStore(AppContextHolder.getAppContext());
        this.eventRegistry = new TrackedEvent<>(Severity.DEFAULT, emptyString, new Handler2<EmptyValue>() {
            public void accept(EmptyValue emptyValue) {
                RetentionScheduler.runRecordBucket(RetentionScheduler.this);
            }
        });
    }

    public static void runRecordBucket(RetentionScheduler instance) {
        instance.recordBucket();
    }

    // Publishes the current standby bucket reported by the usage source.
    private void recordBucket() {
        Integer bucket = this.usageSource.getCount();
        BucketEvent event = new BucketEvent(bucket);
        this.sink.publish(event);
    }

    /**
     * For midnight of day N, returns the string for day N-1, which is the last day fully covered
     * once day N has begun.
     */
    private String formatPreviousDay(Calendar previousDate) {
        return TimeUtils2.formatCalendar(TimeUtils2.addDays(previousDate, -1), DATE_FORMAT);
    }

    /**
     * On the first run nothing is stored: it saves the current bucket, yesterday and the current
     * time, then returns today, so no past day is written. Later runs start the day after the last
     * reported day, but never more than three days back. For example, if day N-6 was last reported
     * on day N, it returns max(N-5, N-3) = N-3.
     */
    private Calendar resolveStart(Calendar date) {
        String previousDay = this.dayStore.getLastReportedDay();
        Calendar result;
        if (previousDay == null) {
            result = date;
            this.saveState(this.usageSource.getCount(), this.formatPreviousDay(date), this.timeSource.getCount());
        } else {
            Calendar next = TimeUtils2.parseCalendar(previousDay, DATE_FORMAT);
            next = TimeUtils2.addDays(next == null ? TimeUtils2.minCalendar() : next, 1);
            Calendar limit = TimeUtils2.addDays(date, -3);
            result = TimeUtils2.laterOf(next, limit);
        }

        return result;
    }

    private void saveState(Integer bucket, String previousDay, long timeMillis) {
        this.dayStore.setStandbyBucket(bucket);
        this.dayStore.setLastReportedDay(previousDay);
        this.dayStore.setLastQueryEndTime(timeMillis);
    }

    /**
     * Walks from startCal up to endCal one day at a time with a single index into the events, so
     * each event is used once. Any event before startCal falls into the first day. Each published
     * config carries the bucket in force at the day's start as its priority and the day's string
     * as its label. It also carries a map from rounded hour to the last bucket seen in that hour.
     * A day with no events gets an empty map.
     */
    private void writeBuckets(Calendar startCal, Calendar endCal, List<Event2> events) {
        Integer currentBucket = this.dayStore.getStandbyBucket();
        // After the loop, lastBucket holds the bucket from the final processed event, and
        // saveStandbyBuckets stores that value.
        this.lastBucket = currentBucket;

        int idx = 0;
        Calendar nextDay;
        for (; startCal.before(endCal); startCal = nextDay) {
            nextDay = TimeUtils2.addDays(startCal, 1);
            long dayEnd = nextDay.getTimeInMillis();

            TreeMap<Integer, Integer> hourlyBuckets = new TreeMap<>();
            for (; idx < events.size() && events.get(idx).getTimestamp() < dayEnd; ++idx) {
                Event2 event = events.get(idx);
                this.lastBucket = event.getCode();
                hourlyBuckets.put(TimeUtils2.hourOfDayRounded(event.getTimestamp()), this.lastBucket);
            }

            PolicyConfig byHalfHour = (new PolicyConfig.PolicyConfigBuilder()).setPriority(currentBucket).setLabel(TimeUtils2.formatCalendar(startCal, DATE_FORMAT)).setThresholds(hourlyBuckets).build();
            this.sink.publish(byHalfHour);
            currentBucket = this.lastBucket;
        }

    }

    /**
     * writeBuckets stops consuming at the first event at or past a day's end, so this sort must
     * leave events in ascending timestamp order.
     */
    private List<Event2> filterStandbyEvents(List<Event2> events) {
        List<Event2> result = new ArrayList<>();
        for (Event2 event : events) {
            if ("standby_bucket_changed".equals(event.getType())) {
                result.add(event);
            }
        }

        Collections.sort(result, new EventComparator());
        return result;
    }

    /**
     * Does nothing below API 28 or when today is already reported. When the usage source returns
     * null, the stored state is not advanced, so the same days are tried again on the next run.
     */
    private void saveStandbyBuckets() {
        if (this.isSupported()) {
            Calendar nowCal = TimeUtils2.startOfDay(this.timeSource.getCount());
            Calendar startCal = this.resolveStart(nowCal);
            if (startCal.before(nowCal)) {
                List<Event2> events = this.queryBuckets(startCal, nowCal);
                if (events != null) {
                    this.writeBuckets(startCal, nowCal, events);
                    this.saveState(this.lastBucket, this.formatPreviousDay(nowCal), nowCal.getTimeInMillis());
                }

            }
        }
    }

    @VisibleForTesting
    public boolean isSupported() {
        return FeatureFlags.isApi28OrAbove();
    }

    @Nullable
    private List<Event2> queryBuckets(Calendar start, Calendar end) {
        // Skips events already covered. For example, after a first run at time t on day N, the
        // next day's query begins at t rather than at midnight of day N.
        long actualStart = Math.max(this.dayStore.getLastQueryEndTime(), start.getTimeInMillis());
        long endTime = end.getTimeInMillis();
        List<Event2> events = this.usageSource.getItems(actualStart, endTime);
        return events == null ? null : this.filterStandbyEvents(events);
    }

    public static void runCollect(RetentionScheduler instance) {
        instance.saveStandbyBuckets();
    }

    /**
     * Hands one collection pass to the sink's schedule with stage InitStages.SDK, and the sink
     * decides when it runs.
     */
    public void start() {
        this.sink.schedule(emptyString, InitStages.SDK, new Runnable() {
            public void run() {
                RetentionScheduler.runCollect(RetentionScheduler.this);
            }
        });
    }

    public void stop() {
        this.sink.unsubscribe(EmptyValue.class, this.eventRegistry);
    }

    /**
     * While eventRegistry is subscribed, each EmptyValue event triggers recordBucket. stop removes
     * the subscription.
     */
    public void release() {
        this.sink.subscribe(EmptyValue.class, this.eventRegistry);
    }

    /**
     * The constructor requires context and sink. The usage and time sources are optional setters,
     * and build passes along whatever was set, so unset sources stay null.
     */
    public static class Builder {
        private final Context context;
        private final EventBus2 sink;
        private ValueSource usageSource;
        private StateStore timeSource;

        public Builder(Context context, EventBus2 sink) {
            this.context = context;
            this.sink = sink;
        }

        public static Context contextOf(RetentionScheduler.Builder builder) {
            return builder.context;
        }

        public static EventBus2 sinkOf(RetentionScheduler.Builder builder) {
            return builder.sink;
        }

        public static ValueSource usageSourceOf(RetentionScheduler.Builder builder) {
            return builder.usageSource;
        }

        public static StateStore timeSourceOf(RetentionScheduler.Builder builder) {
            return builder.timeSource;
        }

        public RetentionScheduler.Builder setUsageSource(ValueSource usageSource) {
            this.usageSource = usageSource;
            return this;
        }

        public RetentionScheduler.Builder setTimeSource(StateStore timeSource) {
            this.timeSource = timeSource;
            return this;
        }

        public RetentionScheduler build() {
            return new RetentionScheduler(this);
        }
    }
}

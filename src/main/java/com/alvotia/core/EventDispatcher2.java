/*
 * Queues event batches and uploads them from a dedicated background thread, with one request in
 * flight per queue. Callers add work to the realtime or the bulk queue; the posted task enqueues
 * it and, if that queue is idle, calls sendNext. sendNext takes every queued item for realtime, or
 * only the head item for bulk, builds a payload through payloadBuilder and hands it to uploader
 * along with request headers. SendCallback then notifies the items' callbacks and posts a
 * follow-up runnable to the same thread, which calls sendNext again until the queue is empty. In
 * the paths shown, the queues and the sending flags change only inside tasks posted to
 * taskHandler.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class EventDispatcher2 {
    private static final String TAG = LogTags.tagFor(EventDispatcher2.class);

    private final Uploader payloadBuilder;
    private final CollectorConfig settings;
    private final ResultInfo apiConfig;
    private final CrashHandler priorityProvider;
    private final ResultCollector<byte[]> uploader;
    private final RemoteConfig remoteConfig;
    /**
     * SendCallback also posts its SuccessRunnable and FailureRunnable here, so follow-up queue
     * work runs on this same thread.
     */
    @VisibleForTesting public BackgroundThread taskHandler;
    @VisibleForTesting public Queue<QueuedEvent> realtimeQueue;
    @VisibleForTesting public Queue<QueuedEvent> bulkQueue;
    /**
     * Each flag is true while a send chain for its queue is running, which stops a second chain
     * from starting. Only sendNext clears a flag, and only when it finds that queue empty.
     */
    private boolean realtimeSending;
    private boolean bulkSending;

    /**
     * When there is no settings object, sending counts as enabled.
     */
    private boolean isEnabled() {
        return settings != null ? settings.isSensorsEnabled() : true;
    }

    /**
     * When sensors are disabled the event is dropped silently, unless isDebug is set; bulk events
     * have no such gate. Because enqueuing happens on the background thread, a burst of calls made
     * during an in-flight send piles up and goes out together in the next realtime request.
     */
    public void addRealtimeEvent(@NonNull final SingleItemCollection task, final boolean isDebug) {
        if (!isEnabled() && !isDebug) {
            return;
        }

        taskHandler.post(new Runnable() {
            @Override public void run() {
                realtimeQueue.offer(task);
                if (!realtimeSending) {
                    realtimeSending = true;
                    // The name "realtime" serves twice: it becomes a request header value, and
                    // sendNext uses it to decide which flag to clear. sendAll=true drains every
                    // queued item into one request.
                    sendNext(realtimeQueue, "realtime", true);
                }
            }
        });
    }

    public void addBulkEvent(@NonNull final QueuedEvent event) {
        taskHandler.post(new Runnable() {
            @Override public void run() {
                bulkQueue.offer(event);
                if (!bulkSending) {
                    bulkSending = true;
                    // In bulk mode each request carries exactly one queued item.
                    sendNext(bulkQueue, "bulk", false);
                }
            }
        });
    }

    /**
     * Every failure path in this method reports to resultListener.onError: an empty list, a null
     * payload, or any Throwable raised while building or dispatching. That way the caller's
     * callbacks are notified and the follow-up runnable still gets posted.
     */
    private void sendEvents(@NonNull List<EventRecord2> events, String ruleDataSources, final ResultListener6<byte[]> resultListener) {
        try {
            if (!events.isEmpty()) {
                // Reads a remote flag, true when unset, and passes it to payloadBuilder.upload
                // along with the events.
                boolean payloadFlag = remoteConfig.getBoolean(DecodedStrings.PAYLOAD_FLAG_KEY, true);
                ResponsePayload payload = payloadBuilder.upload(events, payloadFlag);
                if (payload == null) {
                    resultListener.onError(new SdkException("Error: Could not process data!"));
                    return;
                }

                // A null priority becomes "BACKGROUND". RequestHeaders.headers then combines it
                // with the queue name, for example headers("bulk", "BACKGROUND").
                String priorityValue = priorityProvider.getMessage();
                if (priorityValue == null) {
                    priorityValue = "BACKGROUND";
                }
                uploader.collect(payload, apiConfig.getType(), resultListener,
                        RequestHeaders.headers(ruleDataSources, priorityValue));
            } else {
                // This is reached, for example, when every item drained from the realtime queue
                // holds an empty event list.
                resultListener.onError(new SdkException("No events to send"));
            }
        } catch (Throwable ex) {
            resultListener.onError(new SdkException(ex));
        }
    }

    /**
     * Empties the queue and passes the same error to each remaining item's callback, skipping null
     * items and null callbacks. FailureRunnable calls this after a UrlRequestException, so
     * everything still waiting is failed rather than sent.
     */
    void failAll(Queue<QueuedEvent> queue, SdkException error) {
        while (!queue.isEmpty()) {
            QueuedEvent queuedEvent = queue.poll();
            if (queuedEvent != null) {
                Callback2 callback = queuedEvent.getCallback();
                if (callback != null) {
                    callback.onResult(error);
                }
            }
        }
    }

    /**
     * Either starts one send or ends the chain. Events and callbacks are read before removeSent
     * takes the items off the queue, so the SendCallback holds exactly the callbacks of what was
     * sent. Example: a bulk queue holding A and B sends A's events with [A's callback] and polls
     * A. On completion sendNext runs again and sends B. After B the queue is empty, so bulkSending
     * becomes false.
     */
    void sendNext(final Queue<QueuedEvent> queue, final String ruleDataSources, final boolean sendAll) {
        if (!queue.isEmpty()) {
            List<EventRecord2> event = sendAll ? allEvents(queue) : firstEvents(queue);
            List<Callback2> callbacks = sendAll ? allCallbacks(queue) : firstCallbacks(queue);
            removeSent(queue, sendAll);
            sendEvents(event, ruleDataSources, new SendCallback(this, callbacks, ruleDataSources, queue, sendAll));
        } else if (ruleDataSources.equals("realtime")) {
            realtimeSending = false;
        } else {
            bulkSending = false;
        }
    }

    /**
     * Matches the selection above: clear() pairs with allEvents, which took everything, and poll()
     * removes the head that firstEvents and firstCallbacks peeked at.
     */
    private void removeSent(Queue<QueuedEvent> queue, boolean sendAll) {
        if (sendAll) {
            queue.clear();
        } else if (!queue.isEmpty()) {
            queue.poll();
        }
    }

    private List<Callback2> firstCallbacks(Queue<QueuedEvent> queue) {
        QueuedEvent first = queue.peek();
        // The single callback in the list may be null; SendCallback skips null entries.
        return first != null ? Collections.singletonList(first.getCallback()) : new ArrayList<Callback2>();
    }

    private List<EventRecord2> firstEvents(Queue<QueuedEvent> queue) {
        QueuedEvent first = queue.peek();
        // Returns the item's own internal list rather than a copy.
        return first != null ? first.getEvents() : new ArrayList<EventRecord2>();
    }

    /**
     * Joins the event lists of all queued items in queue order, skipping null items.
     */
    private List<EventRecord2> allEvents(Queue<QueuedEvent> queue) {
        ArrayList<EventRecord2> events = new ArrayList();
        for (QueuedEvent queuedEvent : queue) {
            if (queuedEvent != null) {
                events.addAll(queuedEvent.getEvents());
            }
        }
        return events;
    }

    /**
     * Returns one entry per non-null item. An entry is null when that item has no callback.
     */
    private List<Callback2> allCallbacks(Queue<QueuedEvent> queue) {
        ArrayList<Callback2> events = new ArrayList();
        for (QueuedEvent queuedEvent : queue) {
            if (queuedEvent != null) {
                events.add(queuedEvent.getCallback());
            }
        }
        return events;
    }

    /**
     * Gives AppContextHolder the context and starts the background thread before the queues are
     * created. No task can be posted before the constructor returns, so nothing on that thread can
     * see the queues unset.
     */
    private EventDispatcher2(EventDispatcher2 .Builder builder) {
        AppContextHolder.init(EventDispatcher2.Builder.getContext(builder));
        settings = EventDispatcher2.Builder.getSettings(builder);
        payloadBuilder = EventDispatcher2.Builder.getPayloadBuilder(builder);
        uploader = EventDispatcher2.Builder.getUploader(builder);
        apiConfig = EventDispatcher2.Builder.getApiConfig(builder);
        remoteConfig = EventDispatcher2.Builder.getRemoteConfig(builder);
        priorityProvider = EventDispatcher2.Builder.getPriorityProvider(builder);

        // The thread name is "EventsApiClient$" followed by apiConfig.getLabel().
        String threadName = StringBuilderFactory.newBuilder("EventsApiClient$")
                .append(apiConfig.getLabel())
                .toString();

        taskHandler = new BackgroundThread(
                threadName,
                EventDispatcher2.Builder.getUncaughtHandler(builder));
        taskHandler.start();
        realtimeQueue = new LinkedList<QueuedEvent>();
        bulkQueue = new LinkedList<QueuedEvent>();
    }

    public static class Builder {
        private Context context;
        private RemoteConfig remoteConfig;
        private CollectorConfig settings;
        private ResultCollector<byte[]> uploader;
        private ResultInfo apiConfig;
        private CrashHandler priorityProvider;
        private Uploader payloadBuilder;
        private Thread.UncaughtExceptionHandler uncaughtHandler;

        public EventDispatcher2.Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public EventDispatcher2.Builder withUploader(ResultCollector<byte[]> uploader) {
            this.uploader = uploader;
            return this;
        }

        public EventDispatcher2.Builder withRemoteConfig(RemoteConfig remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        public EventDispatcher2.Builder withApiConfig(ResultInfo apiConfig) {
            this.apiConfig = apiConfig;
            return this;
        }

        public EventDispatcher2.Builder withSettings(CollectorConfig settings) {
            this.settings = settings;
            return this;
        }

        public EventDispatcher2.Builder withPayloadBuilder(Uploader payloadBuilder) {
            this.payloadBuilder = payloadBuilder;
            return this;
        }

        public EventDispatcher2.Builder withPriorityProvider(CrashHandler priorityProvider) {
            this.priorityProvider = priorityProvider;
            return this;
        }

        public EventDispatcher2.Builder withUncaughtHandler(Thread.UncaughtExceptionHandler uncaughtHandler) {
            this.uncaughtHandler = uncaughtHandler;
            return this;
        }

        /**
         * Passes each of the eight dependencies to FeatureFlags.checkNotNull before the dispatcher
         * is constructed.
         */
        public EventDispatcher2 build() {
            FeatureFlags.checkNotNull((Object) context);
            FeatureFlags.checkNotNull(settings);
            FeatureFlags.checkNotNull(payloadBuilder);
            FeatureFlags.checkNotNull(uploader);
            FeatureFlags.checkNotNull(uncaughtHandler);
            FeatureFlags.checkNotNull(apiConfig);
            FeatureFlags.checkNotNull(remoteConfig);
            FeatureFlags.checkNotNull(priorityProvider);
            return new EventDispatcher2(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static Uploader getPayloadBuilder(Builder builder) {
            return builder.payloadBuilder;
        }

        public static CollectorConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public static Thread.UncaughtExceptionHandler getUncaughtHandler(Builder builder) {
            return builder.uncaughtHandler;
        }

        public static ResultCollector getUploader(Builder builder) {
            return builder.uploader;
        }

        public static ResultInfo getApiConfig(Builder builder) {
            return builder.apiConfig;
        }

        public static RemoteConfig getRemoteConfig(Builder builder) {
            return builder.remoteConfig;
        }

        public static CrashHandler getPriorityProvider(Builder builder) {
            return builder.priorityProvider;
        }
    }
}

package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;

/**
 * ModuleLifecycle owns registration, subscription and state gating for a module's
 * event handlers. It moves the module through the registered, started, ready, resumed
 * and unregistered states.
 */
public abstract class ModuleLifecycle implements Thread.UncaughtExceptionHandler {

    public static final int STATE_NEW = 0;
    public static final int STATE_REGISTERED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_UNREGISTERED = 4;

    private static final int STATE_RESUMED = 5;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {}

    public EventBus2 eventBus;

    public int state;

    public TaggedEventHandler<DefaultCollector> startHandler;
    public TaggedEventHandler<NullPayload> stopHandler;

    private final TaggedEventHandler<NullTelemetry> abortHandler;

    private final TaggedEventHandler<PauseEvent> pauseHandler;

    public TaggedEventHandler<NoOpSignal> resumeHandler;



    public ModuleLifecycle(EventBus2 eventBus) {
        this.eventBus = eventBus;

        state = STATE_NEW;

        startHandler = new TaggedEventHandler<>(new BaseTask<DefaultCollector>(this) {
            @Override
            public void handleEvent(DefaultCollector e) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        state = STATE_STARTED;
                        onStart();
                        eventBus.publish(new DefaultEvent2());
                    }
                });
            }
        });

        stopHandler = new TaggedEventHandler<>(new BaseTask<NullPayload>(this) {
            @Override
            public void handleEvent(NullPayload e) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        onStop();
                        state = STATE_READY;
                    }
                });
            }
        });

        abortHandler = new TaggedEventHandler<>(new BaseTask<NullTelemetry>(this) {
            @Override
            public void handleEvent(NullTelemetry e) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        onAbort();
                    }
                });
            }
        });

        pauseHandler = new TaggedEventHandler<>(new BaseTask<PauseEvent>(this) {
            @Override
            public void handleEvent(PauseEvent event) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        onPaused();
                    }
                });
            }
        });

        resumeHandler = new TaggedEventHandler<>(new BaseTask<NoOpSignal>(this) {
            @Override
            public void handleEvent(NoOpSignal event) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        state = STATE_RESUMED;
                        onResumed();
                        eventBus.publish(new EmptyResult());
                    }
                });
            }
        });
    }

    private boolean isResumed() {
        return state == STATE_RESUMED;
    }

    /**
     * Returns an appropriate log tag for the module.
     *
     * @return an appropriate log tag for the module.
     */
    private String logTag() {
        return LogTags.taggedName(getModuleName());
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    public void onResumed() {
    }

    public void register() {
        eventBus.subscribe(DefaultCollector.class, startHandler);
        eventBus.subscribe(NullPayload.class, stopHandler);
        eventBus.subscribe(NullTelemetry.class, abortHandler);
        eventBus.subscribe(PauseEvent.class, pauseHandler);
        eventBus.subscribe(NoOpSignal.class, resumeHandler);

        state = STATE_REGISTERED;
    }

    public boolean isActive() {
        return state == STATE_STARTED || state == STATE_REGISTERED || state == STATE_RESUMED;
    }

    public void unregister() {
        eventBus.unsubscribe(DefaultCollector.class, startHandler);
        eventBus.unsubscribe(NullPayload.class, stopHandler);
        eventBus.unsubscribe(NullTelemetry.class, abortHandler);
        eventBus.unsubscribe(PauseEvent.class, pauseHandler);
        eventBus.unsubscribe(NoOpSignal.class, resumeHandler);

        state = STATE_UNREGISTERED;

        eventBus.publish(new DefaultSettings());

    }

    public boolean isUnregistered(){
        return state == STATE_UNREGISTERED;
    }

    public void onPaused() {
    }

    public String getModuleName() {
        return getClass().getSimpleName();
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onAbort();

    /**
     * Returns true if the current module is registered to the internal bus.
     * @return true if the current module is registered to the internal bus.
     */
    public boolean isRegistered() {
        return state == STATE_REGISTERED;
    }

    @Override
    public void uncaughtException(Thread t, Throwable exception) {
        eventBus.publish(new UncaughtExceptionInfo(Thread.currentThread(), exception, Severity.NORMAL));
    }

    public void runSafely(@NonNull Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {

            sendEvent(new UncaughtExceptionInfo(Thread.currentThread(), t, Severity.NORMAL));
        }
    }

    /**
     * Sends the marker to the internal bus, directed to the given targets.
     * @param marker the marker to be sent.
     * @param targets the targets that should receive it.
     */
    public void sendMessageTo(Marker2 marker, Collection<? extends TrackedEvent> targets) {
        if (!isResumed() || !isReady()) {
            eventBus.dispatchAll(marker, targets);
        }
    }

    /**
     * Posts a runnable to the internal bus under this module's name.
     *
     * @param runnable Runnable to be posted in the internal bus.
     */
    public void postToHandler(@NonNull Runnable runnable) {
        eventBus.schedule(getModuleName(), Severity.NORMAL, runnable);
    }

    /**
     * Publishes an event to the internal bus.
     * @param event the event to be sent to the internal bus.
     */
    public void sendEvent(Describable event) {
        if (!isResumed() || !isReady()) {
            eventBus.publish(event);
        }
    }

    /**
     * Publishes an event to the internal bus, directed to the given targets.
     *
     * @param targets the list of the modules
     * @param event   event to be sent
     */
    public void sendEventTo(Describable event, Collection<? extends TrackedEvent> targets) {
        if (!isResumed() || !isReady()) {
            eventBus.publishTo(event, targets);
        }

    }

    /**
     * Posts a runnable to the internal bus that only runs if the module is still active
     * when it is executed.
     *
     * @param runnable Runnable to be posted in the internal bus.
     */
    public void postWhenActive(@NonNull Runnable runnable) {
        eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    runnable.run();
                }
            }
        });
    }
}

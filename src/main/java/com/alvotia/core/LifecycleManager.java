package com.alvotia.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleManager extends ModuleLifecycle {

    private static final String LOG_TAG = LogTags.tagFor(LifecycleManager.class);

    private final int componentCount;
    private final List<ModuleLifecycle> components;
    private int readyCount;
    private int startedCount;
    private int stoppedCount;

    private final AtomicBoolean running = new AtomicBoolean();

    private final TaggedEventHandler<UncaughtExceptionInfo> exceptionRelay;
    private final TaggedEventHandler<DefaultEvent2> defaultEventRelay;
    private final TaggedEventHandler<DefaultSettings> settingsRelay;
    private final TaggedEventHandler<EmptyResult> emptyResultRelay;
    private final TaggedEventHandler<DefaultCollector> collectorRelay;
    private final TaggedEventHandler<NullPayload> nullPayloadRelay;
    private final TaggedEventHandler<NoOpSignal> noOpSignalRelay;

    public LifecycleManager(Context context,
                     EventBus2 eventBus,
                     List<ModuleLifecycle> components) {
        super(eventBus);
        AppContextHolder.init(context.getApplicationContext());

        this.defaultEventRelay = new TaggedEventHandler<>(new BaseTask<DefaultEvent2>(this) {
            @Override
            public void handleEvent(DefaultEvent2 event) {
                triggerReady(LifecycleManager.this);
            }
        });

        this.settingsRelay = new TaggedEventHandler<>(new BaseTask<DefaultSettings>(this) {
            @Override
            public void handleEvent(DefaultSettings event) {
                triggerStarted(LifecycleManager.this);
            }
        });

        this.emptyResultRelay = new TaggedEventHandler<>(new BaseTask<EmptyResult>(this) {
            @Override
            public void handleEvent(EmptyResult event) {
                triggerStopped(LifecycleManager.this);
            }
        });

        this.exceptionRelay = new TaggedEventHandler<>(new BaseTask<UncaughtExceptionInfo>(this) {
            @Override
            public void handleEvent(UncaughtExceptionInfo info) {
                LifecycleManager.this.uncaughtException(info.getThread(), info.getThrowable());
            }
        });

        // Without components nobody answers, so the next step runs directly.
        this.collectorRelay = new TaggedEventHandler<>(new BaseTask<DefaultCollector>(this) {
            @Override
            public void handleEvent(DefaultCollector event) {
                if (getComponentCount(LifecycleManager.this) == 0) {
                    triggerPmu(LifecycleManager.this);
                }
            }
        });

        this.nullPayloadRelay = new TaggedEventHandler<>(new BaseTask<NullPayload>(this) {
            @Override
            public void handleEvent(NullPayload event) {
                if (getComponentCount(LifecycleManager.this) == 0) {
                    triggerRegisterListeners(LifecycleManager.this);
                }
            }
        });

        this.noOpSignalRelay = new TaggedEventHandler<>(new BaseTask<NoOpSignal>(this) {
            @Override
            public void handleEvent(NoOpSignal event) {
                if (getComponentCount(LifecycleManager.this) == 0) {
                    triggerMvt(LifecycleManager.this);
                }
            }
        });

        this.components = components;
        this.componentCount = components.size();
    }

    private void notifyPmu() {
        eventBus.publish(new DefaultSink());
    }

    public static void triggerMvt(LifecycleManager manager) {
        manager.notifyMvt();
    }

    public static EventBus2 getBus(LifecycleManager manager) {
        return manager.eventBus;
    }

    private void notifyMvt() {
        eventBus.publish(new NoOpEvent());
    }

    private void onStartedComponent() {
        startedCount++;
        if (startedCount == componentCount) {
            registerListeners();
        }
    }

    private void onReadyComponent() {
        readyCount++;
        if (readyCount == componentCount) {
            notifyPmu();
        }
    }

    public static int getComponentCount(LifecycleManager manager) {
        return manager.componentCount;
    }

    public static void triggerStopped(LifecycleManager manager) {
        manager.onStoppedComponent();
    }

    public static void triggerReady(LifecycleManager manager) {
        manager.onReadyComponent();
    }

    private void registerListeners() {
        eventBus.unsubscribe(UncaughtExceptionInfo.class, exceptionRelay);
        eventBus.unsubscribe(DefaultCollector.class, collectorRelay);
        eventBus.unsubscribe(NullPayload.class, nullPayloadRelay);
        eventBus.unsubscribe(NoOpSignal.class, noOpSignalRelay);
        eventBus.unsubscribe(DefaultEvent2.class, defaultEventRelay);
        eventBus.unsubscribe(DefaultSettings.class, settingsRelay);
        eventBus.unsubscribe(EmptyResult.class, emptyResultRelay);

        state = 4;

        readyCount = 0;
        startedCount = 0;
        stoppedCount = 0;
        running.compareAndSet(true, false);
        eventBus.publish(new NoOpStateListener());
    }

    public static void triggerRegisterListeners(LifecycleManager manager) {
        manager.registerListeners();
    }

    private void onStoppedComponent() {
        stoppedCount++;
        if (stoppedCount == componentCount) {
            notifyMvt();
        }
    }

    public static void triggerStarted(LifecycleManager manager) {
        manager.onStartedComponent();
    }

    public static void triggerPmu(LifecycleManager manager) {
        manager.notifyPmu();
    }

    public void startAsync() {
        this.start(null);
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void register() {
        eventBus.subscribe(DefaultCollector.class, collectorRelay);
        eventBus.subscribe(NullPayload.class, nullPayloadRelay);
        eventBus.subscribe(NoOpSignal.class, noOpSignalRelay);
        eventBus.subscribe(DefaultEvent2.class, defaultEventRelay);
        eventBus.subscribe(DefaultSettings.class, settingsRelay);
        eventBus.subscribe(EmptyResult.class, emptyResultRelay);
        for (ModuleLifecycle component : components) {
            component.register();
        }
    }

    @Override
    public void onAbort() {}

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        eventBus.publish(new NullPayload());
    }

    public void beginStart() {
        state = 1;
        eventBus.removeChannel(getModuleName());
        eventBus.subscribe(UncaughtExceptionInfo.class, exceptionRelay);
    }

    public void start(final Runnable callback) {
        if ((isRegistered() || !isActive()) && running.compareAndSet(false, true)) {
            beginStart();
            eventBus.schedule(getModuleName(), Severity.NORMAL, new Runnable() {
                @Override
                public void run() {
                    state = 2;
                    register();
                    getBus(LifecycleManager.this).publish(new DefaultCollector());
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        } else {
            if (callback != null) {
                eventBus.schedule(getModuleName(), Severity.NORMAL, callback);
            }
        }
    }
}

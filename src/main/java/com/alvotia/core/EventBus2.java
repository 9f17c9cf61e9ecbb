package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface EventBus2 {

    void initialize();
    void post(Describable event);
    void shutdown();
    void dispatchAll(Marker2 runnable, Collection<? extends TrackedEvent> listeners);
    void publishTo(Describable event, Collection<? extends TrackedEvent> listeners);
    void publish(Describable event);
    void subscribe(Class<? extends Describable> eventType, TrackedEvent listener);
    void unsubscribe(Class<? extends Describable> eventType, TrackedEvent listener);
    void schedule(@NonNull String channel, @NonNull Module severity, @NonNull Runnable block);
    void removeChannel(@NonNull String module);
    BackgroundThread getChannel(@NonNull String module);
}

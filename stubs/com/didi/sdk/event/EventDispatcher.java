// Stands in for the SDK's event dispatcher base: keeps listeners and observers and hands each event to them.
package com.didi.sdk.event;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventDispatcher {

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> observers = new CopyOnWriteArraySet<>();

    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void register(Object observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void dispatchEvent(Object event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
        for (Object observer : observers) {
            if (observer instanceof EventListener && !listeners.contains(observer)) {
                ((EventListener) observer).onEvent(event);
            }
        }
    }
}

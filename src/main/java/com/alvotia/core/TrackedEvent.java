/*
 * An immutable holder that pairs a Module, a string tag and a Handler2 typed to the same
 * Describable subtype as the event parameter.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TrackedEvent<EventType extends Describable> {
    private final Module source;
    private final String tag;
    private final Handler2<EventType> handler;

    /**
     * The NonNull annotations are not checked at runtime. A null passed here is stored and
     * returned by the getter unchanged.
     */
    public TrackedEvent(@NonNull Module source, @NonNull String tag, @NonNull Handler2<EventType> handler) {
        this.source = source;
        this.tag = tag;
        this.handler = handler;
    }

    public Module getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public Handler2<EventType> getHandler() {
        return handler;
    }
}

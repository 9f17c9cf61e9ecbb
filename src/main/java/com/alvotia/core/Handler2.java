package com.alvotia.core;

public interface Handler2<T extends Describable> {

    /**
     * Processes the provided event.
     *
     * @param event The event to be processed.
     */
    void accept(T event);
}

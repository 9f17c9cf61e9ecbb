/*
 * Forwards a fixed set of event types from an EventBus2 through a PayloadConverter and publishes
 * each converted payload back onto the same bus. The constructor builds a TrackedEvent whose
 * handler does the conversion. Subscriptions are only made in onComplete, so nothing is forwarded
 * before that callback runs.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.List;

public class EventModule implements Callback4 {

    private final EventBus2 registry;
    @VisibleForTesting public TrackedEvent<Describable> eventBus;

    public EventModule(EventBus2 registry, final PayloadConverter converter) {
        this.registry = registry;
        this.eventBus = new TrackedEvent<>(Severity.NORMAL, "", new Handler2<Describable>() {
            @Override
            public void accept(Describable newItem) {
                Payload convertedEvent = converter.convert(newItem);
                // A null result from the converter means the event is skipped and nothing is
                // published.
                if (convertedEvent != null) {
                    getRegistry(EventModule.this).publish(convertedEvent);
                }
            }
        });
    }

    public static EventBus2 getRegistry(EventModule registry) {
        return registry.registry;
    }

    /**
     * Every type from getEventTypes is bound to the same TrackedEvent, so all of them share one
     * conversion handler.
     */
    @Override
    public void onComplete() {
        for (Class<? extends Describable> eventType : getEventTypes()) {
            registry.subscribe(eventType, eventBus);
        }
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add types to it or remove types
     * from it.
     */
    @VisibleForTesting
    public List<Class<? extends Describable>> getEventTypes() {
        return Arrays.asList(
                TimedIdentifier.class,
                ErrorResult.class,
                ActionRecord.class,
                ItemBatch.class,
                IntValueHolder.class,
                DeviceStateEvent2.class,
                TaggedEvent.class,
                TimedItems2.class,
                NetworkState2.class,
                StringSetHolder2.class,
                KeyPair.class,
                PolicyConfig.class,
                StringSetHolder.class,
                EventBatch3.class
        );
    }
}

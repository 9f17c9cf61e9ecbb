/*
 * Forwards a fixed set of event types from EventBus2 back onto the same bus as converted payloads.
 * The constructor builds one shared TrackedEvent listener around the PayloadConverter. onComplete
 * subscribes that listener to each class returned by eventClasses, so nothing is forwarded before
 * onComplete runs.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.List;

public class ModuleRegistry implements Callback4 {
    private final EventBus2 eventBus;

    @VisibleForTesting
    public TrackedEvent<Describable> listener;

    public ModuleRegistry(EventBus2 eventBus2, PayloadConverter loggerData) {
        eventBus = eventBus2;

        listener = new TrackedEvent<>(InitStages.EVENTS, "", new Handler2<Describable>() {
            @Override
            public void accept(Describable event) {
                // A null result from the converter means the event yields no payload, and it is
                // dropped instead of published.
                Payload data = loggerData.convert(event);

                if(data != null) {
                    eventBus.publish(data);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        for(Class<? extends Describable> klass : eventClasses()) {
            eventBus.subscribe(klass, listener);
        }
    }

    /**
     * Returns a fixed-size list built by Arrays.asList, so adding or removing entries through it
     * throws.
     */
    @VisibleForTesting
    public List<Class<? extends Describable>> eventClasses() {
        return Arrays.asList(
            EventOne.class,
                EventTwo.class,
            EventThree.class,
                EventFour.class,
            EventFive.class,
                EventSix.class,
            EventSeven.class,
                EventEight.class,
            EventNine.class,
                EventTen.class,
            EventEleven.class,
                EventTwelve.class,
            EventThirteen.class,
            DeviceIdentity.class
        );
    }
}

// Stands in for the SDK's event listener: told of each event its dispatcher sends.
package com.didi.sdk.event;

public interface EventListener {

    void onEvent(Object event);
}

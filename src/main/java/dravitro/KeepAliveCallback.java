package dravitro;

/**
 * A callback that Dart registered under a name; native code keeps it and sends events to Dart
 * tagged with that name.
 */
public class KeepAliveCallback {

    public final String callbackName;
    protected final EventListener eventListener;

    public KeepAliveCallback(String callbackName, EventListener eventListener) {
        this.callbackName = callbackName;
        this.eventListener = eventListener;
    }

    public String getCallbackName() {
        return callbackName;
    }
}

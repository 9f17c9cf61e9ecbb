package manageruniapi;

/**
 * A callback that Dart registered under a name; native code keeps it and sends events to Dart
 * tagged with that name.
 */
public class UniCallback {

    public final String callbackName;
    protected final DraviTro api;

    public UniCallback(String callbackName, DraviTro api) {
        this.callbackName = callbackName;
        this.api = api;
    }
}

package app.log.bridge;

/**
 * Owner of a registered callback; told when Dart disposes it.
 */
public interface ReplyHandler {

    void dispose(CallbackEntry callback);
}

/*
 * Pairs a callback name with the ReplyHandler whose dispose method CallbackManager calls when that
 * callback is disposed.
 */
package app.log.bridge;

public class CallbackEntry {

    @SuppressWarnings({"PackageVisibleField"})
    public String name;

    @SuppressWarnings({"PackageVisibleField"})
    public ReplyHandler handler;

    public CallbackEntry(String name, ReplyHandler handler) {
        this.name = name;
        this.handler = handler;
    }
}

/*
 * Pairs a callback id with the disposer that CallbackManager runs when that id is disposed.
 */
package omega.bridge;

public class CallbackEntry {
    public String callbackId;
    public CallbackDisposer disposer;

    public CallbackEntry(String callbackId, CallbackDisposer disposer) {
        this.callbackId = callbackId;
        this.disposer = disposer;
    }
}

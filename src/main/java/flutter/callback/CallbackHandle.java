/*
 * Pairs a callback name with the delegate called to dispose it; both fields are public and can be
 * reassigned.
 */
package flutter.callback;

public class CallbackHandle {

    public CallbackHandle(String callback, DisposeDelegate delegate) {
        this.callbackName = callback;
        this.disposeDelegate = delegate;
    }

    public String callbackName;
    public DisposeDelegate disposeDelegate;

}

/*
 * Pairs a callback name from Dart with the delegate that CallbackDisposeManager calls to release
 * it.
 */
package com.didi.flutter.uni_apollo;

public class DisposableCallback {
    public String callbackName;
    public CallbackDisposeDelegate disposeDelegate;

    public DisposableCallback(String callbackName, CallbackDisposeDelegate disposeDelegate) {
        this.callbackName = callbackName;
        this.disposeDelegate = disposeDelegate;
    }
}

package com.didi.flutter.uni_im;

/**
 * Pairs the Dart-side callback name with the delegate that releases it.
 */
public class DisposableCallback {

    public String callbackName;
    public DisposeDelegate disposeDelegate;

    public DisposableCallback(String callbackName, DisposeDelegate disposeDelegate) {
        this.callbackName = callbackName;
        this.disposeDelegate = disposeDelegate;
    }
}

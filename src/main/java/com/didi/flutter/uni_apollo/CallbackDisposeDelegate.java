/*
 * Lets a callback's owner release it when Dart disposes that callback.
 */
package com.didi.flutter.uni_apollo;

public interface CallbackDisposeDelegate {
    public void dispose(DisposableCallback callback);
}

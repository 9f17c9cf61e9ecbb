/*
 * Implemented by whatever must release resources when a callback is disposed.
 */
package com.didi.flutter.uni_location;

public interface DisposeDelegate {
    public void dispose(DisposableCallback callback);
}

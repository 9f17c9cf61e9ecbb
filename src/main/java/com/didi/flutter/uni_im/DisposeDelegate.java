package com.didi.flutter.uni_im;

/**
 * Implemented by the service to release whatever is tied to a callback Dart has disposed.
 */
public interface DisposeDelegate {
    public void dispose(DisposableCallback callback);
}

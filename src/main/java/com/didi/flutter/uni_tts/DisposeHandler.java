/*
 * Contract called with the disposable callback being released.
 */
package com.didi.flutter.uni_tts;

public interface DisposeHandler {
    void dispose(DisposableCallback callback);
}

/*
 * Pairs a callback id with the handler that runs when that callback is disposed.
 */
package com.didi.flutter.uni_tts;

public class DisposableCallback {
    public String callbackId;
    public DisposeHandler handler;
    public DisposableCallback(String callbackId, DisposeHandler handler){
        this.callbackId = callbackId;
        this.handler = handler;
    }
}

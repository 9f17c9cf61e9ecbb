/*
 * Defers each BLE scan callback to a ModuleLifecycle: every override wraps the call in a Runnable
 * handed to postWhenActive, and the inherited delegate receives the call only when that Runnable
 * runs. The callback arguments are captured as finals, while the delegate itself is read at run
 * time through the three static getters, which all return the same field.
 */
package com.alvotia.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * A {@link DelegatingScanCallback} which forwards its method invocations to the lifecycle.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScanCallbackForwarder extends DelegatingScanCallback {
    /**
     * Dereferenced by every override, so it must be non-null.
     */
    private final ModuleLifecycle lifecycle;

    /**
     * Creates a {@link DelegatingScanCallback} which forwards its method invocations
     * to the provided lifecycle.
     *
     * @param lifecycle module's {@link ModuleLifecycle}
     */
    public ScanCallbackForwarder(ModuleLifecycle lifecycle) {
        super();
        this.lifecycle = lifecycle;
    }

    /**
     * All three getters return the same delegate, and none checks it for null.
     */
    public static ScanCallback getFailureCallback(ScanCallbackForwarder forwarder) {
        return forwarder.delegate;
    }

    public static ScanCallback getResultCallback(ScanCallbackForwarder forwarder) {
        return forwarder.delegate;
    }

    public static ScanCallback getBatchCallback(ScanCallbackForwarder forwarder) {
        return forwarder.delegate;
    }

    @Override
    public void onBatchScanResults(final List<ScanResult> results) {
        this.lifecycle.postWhenActive(new Runnable() {
            @Override
            public void run() {
                // Because the delegate is read here, a delegate replaced between posting and
                // running receives the call.
                getBatchCallback(ScanCallbackForwarder.this).onBatchScanResults(results);
            }
        });
    }

    @Override
    public void onScanFailed(final int errorCode) {
        this.lifecycle.postWhenActive(new Runnable() {
            @Override
            public void run() {
                getFailureCallback(ScanCallbackForwarder.this).onScanFailed(errorCode);
            }
        });
    }

    @Override
    public void onScanResult(final int callbackType, final ScanResult result) {
        this.lifecycle.postWhenActive(new Runnable() {
            @Override
            public void run() {
                getResultCallback(ScanCallbackForwarder.this).onScanResult(callbackType, result);
            }
        });
    }
}

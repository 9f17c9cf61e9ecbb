/*
 * A Bluetooth LE ScanCallback that keeps a reference to another ScanCallback in a public field,
 * which setDelegate replaces.
 */
package com.alvotia.core;

import android.bluetooth.le.ScanCallback;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class DelegatingScanCallback extends ScanCallback {
    public ScanCallback delegate;

    public void setDelegate(final ScanCallback delegate) {
        this.delegate = delegate;
    }
}

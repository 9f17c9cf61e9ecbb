package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * A device scan on the given adapter; when the timeout runnable fires, the scan stops.
 */
public abstract class ArithmeticUtils extends ActionModel {

    public Context context;

    public BluetoothAdapter adapter;

    public volatile boolean searching;

    public Runnable timeoutRunnable = () -> stop();

    public ArithmeticUtils(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract void start();

    public abstract void stop();
}

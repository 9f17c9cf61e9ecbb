/*
 * Holds the adapter, context and connected flag that printer operators share. Subclasses implement
 * stopSearch and onTimeout. onTimeout is wrapped as timeoutRunnable so it can be posted to, or
 * removed from, the inherited handler.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public abstract class BasePrinterOperator extends ActionModel {

    public BluetoothAdapter adapter;
    public boolean connected = false;
    public Context context;


    public abstract void stopSearch();

    public BasePrinterOperator(Context ctx, BluetoothAdapter adapter) {
        context = ctx;
        this.adapter = adapter;
    }

    public boolean isConnected() {
        return connected;
    }


    public Runnable timeoutRunnable = this::onTimeout;

    public abstract void onTimeout();
}

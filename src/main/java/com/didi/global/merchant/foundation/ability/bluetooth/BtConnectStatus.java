/*
 * Connection states carried by BleManager's status stream. STATE_INTERRUPTED marks a disconnect
 * without notice and sits apart from the sequence 0 to 3.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BtConnectStatus {
    int STATE_IDLE         = 0;
    int STATE_DISCONNECTED = 1;
    int STATE_CONNECTING   = 2;
    int STATE_CONNECTED    = 3;

    int STATE_INTERRUPTED  = 10;

    @IntDef({STATE_IDLE, STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTED, STATE_INTERRUPTED})
    @Retention(RetentionPolicy.SOURCE)
    @interface BluetoothConnectStatus {

    }
}

/*
 * Constants for the Bluetooth printer code: the logger tag, the two connection kinds that
 * BleManager.connect chooses between, and the failure kinds that ClassicConnectOperator writes
 * into its error messages.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import androidx.annotation.IntDef;

public class BleConsts {
    public static final String TAG = "merchant_printer_log_tag";

    public static class ConnectType {
        //classic
        public static final int TYPE_COMMON = 0;
        //star
        public static final int TYPE_STAR   = 1;

        /**
         * Lint check that limits annotated ints to TYPE_COMMON or TYPE_STAR.
         */
        @IntDef({TYPE_COMMON, TYPE_STAR})
        public @interface Type {
        }
    }

    public static class Error {
        public static final int TYPE_ERR_PAIR    = 0;
        public static final int TYPE_ERR_CONNECT = 1;
        public static final int TYPE_ERR_ACTION  = 2;

        @IntDef({TYPE_ERR_PAIR, TYPE_ERR_CONNECT, TYPE_ERR_ACTION})
        public @interface Type {
        }
    }
}

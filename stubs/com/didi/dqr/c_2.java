// Stands in for the QR scanning SDK's decode hints holder.
package com.didi.dqr;

import java.util.Map;

public class c_2 extends DqrConfig {

    public final Map<DecodeHintType, Object> b;

    public c_2(Map<DecodeHintType, Object> hints) {
        this.b = hints;
        this.hints = hints;
    }
}

// Stands in for the QR scanning SDK's decode hints holder.
package com.didi.dqr;

import java.util.Map;

public class DqrDecodeHints extends DqrConfig {

    public final Map<DecodeHintType, Object> hintMap;

    public DqrDecodeHints(Map<DecodeHintType, Object> hints) {
        this.hintMap = hints;
        this.hints = hints;
    }
}

// Stands in for the QR scanning SDK's decode hints; each is handed to the served decoder under the same name.
package com.didi.dqr;

import java.util.EnumMap;
import java.util.Map;

public enum DecodeHintType {
    PURE_BARCODE,
    TRY_HARDER,
    CHARACTER_SET;

    public static Map<com.google.zxing.DecodeHintType, Object> toZxing(Map<?, ?> hints) {
        Map<com.google.zxing.DecodeHintType, Object> out = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        if (hints != null) {
            for (Map.Entry<?, ?> entry : hints.entrySet()) {
                if (entry.getKey() instanceof DecodeHintType) {
                    out.put(com.google.zxing.DecodeHintType.valueOf(((DecodeHintType) entry.getKey()).name()), entry.getValue());
                }
            }
        }
        return out;
    }
}

// Stand-in for the QR scanning SDK's scan settings: the decode hints the scan steps hand on.
package com.didi.dqr;

import java.util.Map;

public class DqrConfig {

    public Map<DecodeHintType, Object> hints;
}

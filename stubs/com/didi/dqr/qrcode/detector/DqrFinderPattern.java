// Stands in for the QR scanning SDK's finder pattern: a finder pattern centre found by the served detector.
package com.didi.dqr.qrcode.detector;

import com.didi.dqr.DqrResultPoint;
import com.google.zxing.qrcode.detector.FinderPattern;

public class DqrFinderPattern extends DqrResultPoint {

    public final FinderPattern pattern;

    public DqrFinderPattern(FinderPattern pattern) {
        super(pattern.getX(), pattern.getY());
        this.pattern = pattern;
    }

    public float getEstimatedModuleSize() {
        return pattern.getEstimatedModuleSize();
    }
}

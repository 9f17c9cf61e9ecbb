// Stands in for the QR scanning SDK's finder pattern info: bottom-left, top-left and top-right centres, in that order.
package com.didi.dqr.qrcode.detector;

import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

public class DqrFinderPatternInfo {

    private final DqrFinderPattern[] patterns;
    /** Set when the caller gave the order itself instead of taking the detector's. */
    public final boolean reordered;

    public DqrFinderPatternInfo(DqrFinderPattern[] patterns, boolean reordered) {
        this.patterns = patterns;
        this.reordered = reordered;
    }

    public DqrFinderPattern[] getPatterns() {
        return patterns;
    }

    public FinderPatternInfo toZxing() {
        return new FinderPatternInfo(new FinderPattern[]{patterns[0].pattern, patterns[1].pattern, patterns[2].pattern});
    }
}

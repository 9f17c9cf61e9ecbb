// Stands in for the QR scanning SDK's result point (a point of the served library's kind).
package com.didi.dqr;

import com.google.zxing.ResultPoint;

public class DqrResultPoint extends ResultPoint {

    public DqrResultPoint(float x, float y) {
        super(x, y);
    }
}

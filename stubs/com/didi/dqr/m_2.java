// Stands in for the QR scanning SDK's result point (a point of the served library's kind).
package com.didi.dqr;

import com.google.zxing.ResultPoint;

public class m_2 extends ResultPoint {

    public m_2(float x, float y) {
        super(x, y);
    }
}

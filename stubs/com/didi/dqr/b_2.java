// Stands in for the QR scanning SDK's binary bitmap: a binarized frame and the listener of its scan.
package com.didi.dqr;

import com.google.zxing.common.BitMatrix;

public class b_2 extends DqrRequest {

    private final DqrCallback callback;

    public b_2(BitMatrix image, DqrCallback callback) {
        super(image);
        this.callback = callback;
    }

    public BitMatrix b() {
        return getImage();
    }

    public DqrCallback f() {
        return callback;
    }
}

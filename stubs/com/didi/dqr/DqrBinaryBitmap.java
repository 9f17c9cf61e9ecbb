// Stands in for the QR scanning SDK's binary bitmap: a binarized frame and the listener of its scan.
package com.didi.dqr;

import com.google.zxing.common.BitMatrix;

public class DqrBinaryBitmap extends DqrRequest {

    private final DqrCallback callback;

    public DqrBinaryBitmap(BitMatrix image, DqrCallback callback) {
        super(image);
        this.callback = callback;
    }

    public BitMatrix getBlackMatrix() {
        return getImage();
    }

    public DqrCallback getCallback() {
        return callback;
    }
}

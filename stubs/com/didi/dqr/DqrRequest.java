// Stand-in for the QR scanning SDK's scan request: the binarized frame the scan steps read.
package com.didi.dqr;

import com.google.zxing.common.BitMatrix;

import dqrcommon.ImageMatrix;

public class DqrRequest {

    private final BitMatrix image;
    private final ImageMatrix matrix;

    public DqrRequest(BitMatrix image) {
        this.image = image;
        this.matrix = new ImageMatrix(image);
    }

    public BitMatrix getImage() {
        return image;
    }

    public ImageMatrix getMatrix() {
        return matrix;
    }
}

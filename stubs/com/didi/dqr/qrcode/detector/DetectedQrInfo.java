// Stands in for the scanner SDK's report of a QR code found in a frame but not yet decoded.
package com.didi.dqr.qrcode.detector;

public class DetectedQrInfo {

    private final float size;

    public DetectedQrInfo(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}

// Stands in for the QR scanning SDK's decoder metadata: puts the corner points of a mirrored code back in order.
package com.didi.dqr.qrcode.decoder;

import com.didi.dqr.DqrResultPoint;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

public class DqrDecoderMetaData {

    private final QRCodeDecoderMetaData metaData;

    public DqrDecoderMetaData(QRCodeDecoderMetaData metaData) {
        this.metaData = metaData;
    }

    public void applyMirroredCorrection(DqrResultPoint[] points) {
        metaData.applyMirroredCorrection(points);
    }
}

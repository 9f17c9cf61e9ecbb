// Stands in for the QR scanning SDK's scan result: text, raw bytes, corner points, metadata and detection info.
package com.didi.dqr;

import com.didi.dqr.qrcode.detector.DetectedQrInfo;

import java.util.EnumMap;
import java.util.Map;

public class DqrResult {

    public final String text;
    public final byte[] rawBytes;
    public final DqrResultPoint[] resultPoints;
    public final BarcodeFormat format;
    public final Map<ResultMetadataType, Object> resultMetadata = new EnumMap<>(ResultMetadataType.class);
    /** Whether the code was found by the detector (not read off a pure image). */
    public boolean foundByDetector;
    public DetectedQrInfo detectionInfo;
    public Map<String, Object> detectionExtras;

    public DqrResult(String text, byte[] rawBytes, DqrResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        resultMetadata.put(type, value);
    }
}

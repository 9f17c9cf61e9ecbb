// Stands in for the QR scanning SDK's detector result: the sampled grid, its points and what was seen of the code.
package dqrcommon;

import com.didi.dqr.DqrResultPoint;
import com.didi.dqr.qrcode.detector.DetectedQrInfo;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class DetectorResult {

    private final BitMatrix bits;
    private final DqrResultPoint[] points;
    public DetectedQrInfo detectionInfo;
    public Map<String, Object> detectionExtras;

    public DetectorResult(BitMatrix bits, DqrResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public DqrResultPoint[] getPoints() {
        return points;
    }
}

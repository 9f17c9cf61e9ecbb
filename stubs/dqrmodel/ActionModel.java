// Stands in for the QR scanning SDK's decode candidate: a detected code with its finder patterns and hints.
package dqrmodel;

import com.didi.dqr.DqrResultPoint;
import com.didi.dqr.qrcode.detector.DqrFinderPatternInfo;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import dqrcommon.DetectorResult;

public class ActionModel extends DetectorResult {

    public final DqrFinderPatternInfo finderInfo;
    public final Map<?, ?> hints;

    public ActionModel(BitMatrix bits, DqrResultPoint[] points, DqrFinderPatternInfo finderInfo, Map<?, ?> hints) {
        super(bits, points);
        this.finderInfo = finderInfo;
        this.hints = hints;
    }
}

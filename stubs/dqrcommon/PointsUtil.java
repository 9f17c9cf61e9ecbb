// Stands in for the QR scanning SDK's point conversion: the served detector's points as the SDK's own.
package dqrcommon;

import com.didi.dqr.DqrResultPoint;
import com.didi.dqr.qrcode.detector.DqrFinderPattern;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.detector.FinderPattern;

public final class PointsUtil {

    private PointsUtil() {
    }

    public static DqrResultPoint[] toPoints(ResultPoint[] points) {
        DqrResultPoint[] out = new DqrResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = points[i] instanceof FinderPattern ? new DqrFinderPattern((FinderPattern) points[i]) : new DqrResultPoint(points[i].getX(), points[i].getY());
        }
        return out;
    }
}

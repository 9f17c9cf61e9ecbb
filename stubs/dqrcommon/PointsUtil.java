// Stands in for the QR scanning SDK's point conversion: the served detector's points as the SDK's own.
package dqrcommon;

import com.didi.dqr.m_2;
import com.didi.dqr.qrcode.detector.d;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.detector.FinderPattern;

public final class PointsUtil {

    private PointsUtil() {
    }

    public static m_2[] toPoints(ResultPoint[] points) {
        m_2[] out = new m_2[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = points[i] instanceof FinderPattern ? new d((FinderPattern) points[i]) : new m_2(points[i].getX(), points[i].getY());
        }
        return out;
    }
}

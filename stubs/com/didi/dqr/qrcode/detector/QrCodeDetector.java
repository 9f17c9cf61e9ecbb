// Stands in for the QR scanning SDK's frame detector: finds a code's finder patterns with the served detector.
package com.didi.dqr.qrcode.detector;

import com.didi.dqr.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.util.Map;

import dqrcommon.ImageMatrix;
import dqrcommon.PointsUtil;
import dqrcommon.ScanResult;
import dqrmodel.ActionModel;

public class QrCodeDetector {

    private final ImageMatrix matrix;

    public QrCodeDetector(ImageMatrix matrix) {
        this.matrix = matrix;
    }

    public ScanResult detect(Map<?, ?> hints) {
        ScanResult scan = new ScanResult();
        DetectorResult found;
        try {
            found = new Detector(matrix.getBits()).detect(DecodeHintType.toZxing(hints));
        } catch (com.google.zxing.NotFoundException | com.google.zxing.FormatException e) {
            return scan;
        }
        ResultPoint[] points = found.getPoints();
        DqrFinderPatternInfo info = new DqrFinderPatternInfo(new DqrFinderPattern[]{new DqrFinderPattern((FinderPattern) points[0]), new DqrFinderPattern((FinderPattern) points[1]), new DqrFinderPattern((FinderPattern) points[2])}, false);
        ActionModel action = new ActionModel(found.getBits(), PointsUtil.toPoints(points), info, hints);
        action.detectionInfo = new DetectedQrInfo(ResultPoint.distance(points[1], points[2]));
        scan.actions.add(action);
        scan.detectorResults.add(action);
        return scan;
    }
}

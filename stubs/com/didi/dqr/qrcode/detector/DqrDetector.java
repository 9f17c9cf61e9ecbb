// Stands in for the QR scanning SDK's detector: samples the code's grid from given finder patterns with the served detector.
package com.didi.dqr.qrcode.detector;

import com.didi.dqr.FormatException;
import com.didi.dqr.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.Map;

import dqrcommon.PointsUtil;
import dqrmodel.ActionModel;

public class DqrDetector {

    private final Sampler sampler;

    public DqrDetector(BitMatrix image) {
        this.sampler = new Sampler(image);
    }

    public ActionModel processFinderPatternInfo(DqrFinderPatternInfo info, Map<?, ?> hints) throws NotFoundException, FormatException {
        DetectorResult result;
        try {
            result = sampler.sample(info.toZxing());
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        } catch (com.google.zxing.FormatException e) {
            throw new FormatException(e);
        }
        return new ActionModel(result.getBits(), PointsUtil.toPoints(result.getPoints()), info, hints);
    }

    private static final class Sampler extends Detector {

        Sampler(BitMatrix image) {
            super(image);
        }

        DetectorResult sample(FinderPatternInfo info) throws com.google.zxing.NotFoundException, com.google.zxing.FormatException {
            return processFinderPatternInfo(info);
        }
    }
}

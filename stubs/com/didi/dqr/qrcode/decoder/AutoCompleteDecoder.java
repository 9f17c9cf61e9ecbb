// Stands in for the QR scanning SDK's second-chance decoder: samples a code from a candidate's finder patterns.
package com.didi.dqr.qrcode.decoder;

import com.didi.dqr.FormatException;
import com.didi.dqr.NotFoundException;
import com.didi.dqr.qrcode.detector.DqrDetector;
import com.didi.dqr.qrcode.detector.DqrFinderPatternInfo;

import java.util.Map;

import dqrcommon.ImageMatrix;
import dqrcommon.ScanResult;
import dqrmodel.ActionModel;

public class AutoCompleteDecoder {

    private final ImageMatrix matrix;

    public AutoCompleteDecoder(ImageMatrix matrix) {
        this.matrix = matrix;
    }

    public ScanResult decode(DqrFinderPatternInfo candidate, Map<?, ?> hints) throws NotFoundException, FormatException {
        ActionModel action = new DqrDetector(matrix.getBits()).processFinderPatternInfo(candidate, hints);
        ScanResult scan = new ScanResult();
        scan.actions.add(action);
        scan.detectorResults.add(action);
        return scan;
    }
}

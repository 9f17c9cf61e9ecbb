/*
 * Decode step of a QR task pipeline. For each ActionModel in the incoming response, it rebuilds
 * that candidate's bit matrix and decodes it. It returns the first result whose body is present.
 * When finder-pattern reordering is enabled and the image is dark-backed or inverted, decodeWith
 * retries with two of the three finder patterns swapped. swapDetectorPoints builds each swapped
 * copy in a new array.
 */
package app.qrcode.task;

import com.didi.dqr.qrcode.decoder.DqrDecoder;
import com.didi.dqr.qrcode.detector.DqrDetector;
import com.didi.dqr.qrcode.detector.DqrFinderPatternInfo;
import com.didi.dqr.task.base.DqrTaskType;
import com.didi.dqrutil.DqrConfigHelper;

import dordavia.DqrTaskResult;
import dordavia.DqrTaskStep;
import dqrmodel.ActionModel;
import decode.DecodeResult;
import dqrmodel.PayInfoModel;

import java.util.Iterator;

public class QrDecodeTask extends DqrTaskStep {
    @Override
    public DqrTaskType getTaskType() {
        return DqrTaskType.TASK_DECODE;
    }

    @Override
    public DqrTaskResult process(DqrTaskResult result) throws Exception {
        // One detector over the request image and one decoder are shared by every candidate tried
        // below.
        DqrDetector detector = new DqrDetector(result.getRequest().getImage());
        DqrDecoder decoder = new DqrDecoder();
        if (result.getResponse() != null) { // 依次尝试识图环节得到的每个检测结果
            // decodeWith returns the same object it was given, or null, so the flags are read
            // once from the original response.
            boolean isBlackBack = result.getResponse().blackBack || result.getResponse().inverted;
            Iterator<ActionModel> it = result.getResponse().actions.iterator();
            // Starts as the input so that an empty actions list returns the input result; after
            // the loop it holds the last attempt, which may be null.
            DqrTaskResult tmpResult = result;
            while (it.hasNext()) {
                ActionModel payInfo = it.next();
                tmpResult = decodeWith(payInfo, detector, decoder, result, isBlackBack);
                // On the first candidate whose decode produced a body, the response is replaced
                // with a PayInfoModel that records the ActionModel that decoded.
                if (tmpResult != null && tmpResult.isBodyPresent()) {
                    PayInfoModel response = new PayInfoModel();
                    response.setAction(payInfo);
                    tmpResult.setResponse(response);
                    return tmpResult;
                }
            }
            // No candidate succeeded: the last attempt is returned, which is null if that attempt
            // threw.
            return tmpResult;
        }
        // Without a response there are no candidates, so the input is passed on unchanged.
        return result;
    }

    public final DqrTaskResult decodeWith(ActionModel payInfo, DqrDetector detector, DqrDecoder decoder, DqrTaskResult result, boolean isBlackBack) {
        try {
            // The original finder info is kept here because payInfo is reassigned inside the loop;
            // every swap therefore starts from the unswapped patterns.
            DqrFinderPatternInfo detectRes = payInfo.finderInfo;
            DecodeResult decodeResult;
            // The reordering retry runs only when DqrConfigHelper.isFinderPatternReorderEnabled()
            // holds and the image is inverted or has a dark background.
            if (DqrConfigHelper.isFinderPatternReorderEnabled() && isBlackBack) {
                // The first pass, at i=0 and j=0, uses the untouched patterns; after that, pairs
                // with i equal to j are skipped.
                boolean isDefaultSort = true;
                decodeResult = null;
                // 先按默认顺序识别，失败后依次交换两个定位点重试
                search:
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        if (i != j || isDefaultSort) {
                            try {
                                if (isDefaultSort) {
                                    isDefaultSort = false;
                                    payInfo = detector.processFinderPatternInfo(payInfo.finderInfo, payInfo.hints);
                                } else {
                                    payInfo = detector.processFinderPatternInfo(new DqrFinderPatternInfo(swapDetectorPoints(detectRes, i, j), true), payInfo.hints);
                                }
                                decodeResult = decoder.decode(payInfo.getBits(), result.getConfig().hints);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The search stops at the first result with non-empty text; if none
                            // succeeds, decodeResult is the last value set, possibly null.
                            if (!(decodeResult == null || decodeResult.getText() == null || decodeResult.getText().length() <= 0)) {
                                break search;
                            }
                        }
                    }
                }
            } else {
                // With no reordering there is a single attempt; any exception is caught below, and
                // decodeWith then returns null.
                decodeResult = decoder.decode(detector.processFinderPatternInfo(payInfo.finderInfo, payInfo.hints).getBits(), result.getConfig().hints);
            }
            // The body is set even when decodeResult is null or has empty text; process decides
            // success through isBodyPresent.
            result.setBody(decodeResult);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Copies the first three patterns into a new array and swaps positions pointA and pointB, e.g.
     * (0,2) turns [A,B,C] into [C,B,A].
     */
    public final com.didi.dqr.qrcode.detector.DqrFinderPattern[] swapDetectorPoints(DqrFinderPatternInfo detectRes, int pointA, int pointB) {
        com.didi.dqr.qrcode.detector.DqrFinderPattern[] points = new com.didi.dqr.qrcode.detector.DqrFinderPattern[3];
        System.arraycopy(detectRes.getPatterns(), 0, points, 0, 3);
        com.didi.dqr.qrcode.detector.DqrFinderPattern tmpPoint = points[pointA];
        points[pointA] = points[pointB];
        points[pointB] = tmpPoint;
        return points;
    }
}

/*
 * Detector step of the QR scanning task chain. It reads the image matrix and hints from the
 * incoming task result, then runs QrCodeDetector on them. If nothing was found and auto-complete
 * decoding is enabled, it retries decoding on the first candidate. Whatever scan result remains is
 * stored as the response on the same task result object, which is then returned.
 */
package pelvato;

import com.didi.dqr.qrcode.decoder.AutoCompleteDecoder;
import com.didi.dqr.qrcode.detector.QrCodeDetector;
import com.didi.dqr.task.base.DqrTaskType;
import com.didi.dqrutil.DqrConfigHelper;
import com.didi.dqrutil.analysis.AnalysisManager;

import dordavia.DqrTaskResult;
import dordavia.DqrTaskStep;

import dqrcommon.ImageMatrix;
import dqrcommon.ScanResult;

import java.util.Map;

public class DqrDetectTask extends DqrTaskStep {
    @Override
    public DqrTaskType getTaskType() {
        return DqrTaskType.TASK_DETECTOR;
    }

    /**
     * If auto-complete decoding throws, including when no first candidate can be read, the
     * detector's result is kept and the event is tracked. A successful retry replaces that result
     * and skips tracking. The retry's elapsed milliseconds are printed to standard output. The
     * else branch runs when detection already succeeded or the feature is off.
     */
    @Override
    public DqrTaskResult process(DqrTaskResult result) throws Exception {
        Map hints = result.getConfig().hints;
        ImageMatrix matrix = result.getRequest().getMatrix();
        QrCodeDetector detector = new QrCodeDetector(matrix);
        ScanResult res = detector.detect(hints);
        /**
         * 解码
         */
        if (!res.hasResult() && DqrConfigHelper.isAutoCompleteDecodeEnabled()) {
            try {
                AutoCompleteDecoder decode = new AutoCompleteDecoder(matrix);
                long timeDecode = System.currentTimeMillis();
                res = decode.decode(res.candidates.get(0), hints);
                long timeDecodeFinish = System.currentTimeMillis();
                System.out.println("autoCompleDecode cost = " + (timeDecodeFinish - timeDecode));
            } catch (Exception e) {
                AnalysisManager.trackEvent("dqr_scan_get_qr");
            }
        } else {
            AnalysisManager.trackEvent("dqr_scan_get_qr");
        }
        result.setResponse(res);
        return result;
    }
}

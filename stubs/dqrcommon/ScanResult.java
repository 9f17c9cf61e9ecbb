// Stands in for the QR scanning SDK's detection response: the codes found in a frame, and partial finds to complete.
package dqrcommon;

import com.didi.dqr.qrcode.detector.DqrFinderPatternInfo;

import java.util.ArrayList;
import java.util.List;

import decode.DecodeResponse;

public class ScanResult extends DecodeResponse {

    public final List<DqrFinderPatternInfo> candidates = new ArrayList<>();

    public boolean hasResult() {
        return !actions.isEmpty();
    }
}

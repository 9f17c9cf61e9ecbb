// Stands in for the QR scanning SDK's decode response: the one candidate a code was read from.
package dqrmodel;

import decode.DecodeResponse;

public class PayInfoModel extends DecodeResponse {

    public void setAction(ActionModel action) {
        actions.clear();
        actions.add(action);
        detectorResults.clear();
        detectorResults.add(action);
    }
}

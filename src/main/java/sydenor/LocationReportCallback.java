/*
 * Callback for one location attempt: success carries no data, and failure passes the SDK's error
 * object.
 */
package sydenor;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;

public interface LocationReportCallback {
    void onSuccess();
    void onError(DIDILocationError error);
}

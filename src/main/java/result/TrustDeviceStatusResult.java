package result;

import core.StatusCode;

/**
 * The raw answer of the trusted device query; null when the query did not run.
 */
public class TrustDeviceStatusResult extends SafetyResult {

    public final String result;

    public TrustDeviceStatusResult(String result, StatusCode status) {
        super(status);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

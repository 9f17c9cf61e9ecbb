package result;

import core.StatusCode;
import core.StatusProvider;

/**
 * The outcome of one safety check: its status code.
 */
public class SafetyResult implements StatusProvider {

    public final StatusCode status;

    public SafetyResult(StatusCode status) {
        this.status = status;
    }

    @Override
    public StatusCode getStatus() {
        return status;
    }
}

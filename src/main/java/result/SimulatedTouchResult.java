package result;

import core.StatusCode;

/**
 * The raw answer of the simulated touch check; null when the check did not run.
 */
public class SimulatedTouchResult extends SafetyResult {

    public final String result;

    public SimulatedTouchResult(String result, StatusCode status) {
        super(status);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

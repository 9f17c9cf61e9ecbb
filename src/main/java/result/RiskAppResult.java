package result;

import java.util.List;

import core.StatusCode;

/**
 * The risky apps found on the device; null when the check did not run.
 */
public class RiskAppResult extends SafetyResult {

    public final List<?> riskApps;

    public RiskAppResult(List<?> riskApps, StatusCode status) {
        super(status);
        this.riskApps = riskApps;
    }

    public List<?> getRiskApps() {
        return riskApps;
    }
}

/*
 * Looks up a remote toggle when constructed; if it is allowed, it fetches the experiment without
 * using it, otherwise it logs that the toggle is not allowed. No state is kept.
 */
package location.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DLog;

public class NtpSyncMonitor {

    public static final String TAG = "NtpSyncMonitor";

    public NtpSyncMonitor() {
        Toggle flpExp = Apollo.getToggle("");
        if (flpExp != null && flpExp.allow()) {
            flpExp.getExperiment();
        } else {
            DLog.d(TAG + " global_map_flp_loc_monitor NOT allow");
        }
    }
}

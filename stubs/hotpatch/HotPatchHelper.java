// Stands in for the hot-patch SDK: no patch is ever downloaded here, so there is never a new one to apply.
package hotpatch;

import android.app.Activity;

public final class HotPatchHelper {

    private HotPatchHelper() {
    }

    /**
     * Would end the process when a newly downloaded patch waits to be loaded on the next start.
     */
    public static void checkNewPatchAndKill(Activity activity) {
    }
}

package omega.bridge;

import android.content.Context;

/**
 * Holds the application context that the tracking SDKs start with.
 */
public class OmegaBridgeHolder {
    public static Context context;
}

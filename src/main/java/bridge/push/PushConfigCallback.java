package bridge.push;

/**
 * Determine how to handle Push configuration notifications.
 */
public interface PushConfigCallback {
    /**
     * Receive the initial config info.
     */
    void onConfigReady(PushConfigModel pushModel);
}

package q4;

/**
 * 防重复点击
 */
public final class SpamProofTool {

    private static final long DELAY_TIME = 400L;

    private static long lastClickTime;

    private SpamProofTool() {
    }

    /**
     * The window counts from the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long delayTime = currentTime - lastClickTime;
        if (0 < delayTime && delayTime < DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

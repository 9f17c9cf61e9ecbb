package bridge;

/**
 * The answer to a JS call: a code (0 for success), a message, and the data.
 */
public class BridgeResult {
    public final int code;
    public final String message;
    public final Object data;

    public BridgeResult(Object data) {
        this(0, "", data);
    }

    public BridgeResult(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}

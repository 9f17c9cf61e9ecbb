package bridge;

public class JsResult extends BridgeResult {

    public JsResult(Object data) {
        super(data);
    }
}

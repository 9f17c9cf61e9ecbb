package bridge;

public class JsonResult extends BridgeResult {

    public JsonResult(Object data) {
        super(data);
    }

    public JsonResult(int code, String message, Object data) {
        super(code, message, data);
    }
}

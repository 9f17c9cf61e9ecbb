package foundationmodel;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The common result of a foundation call made on the Dart side. Missing keys fall back to false, 0
 * and empty strings.
 */
public class ApiResponse extends UniModel {
    public boolean isSuccess;
    public long errCode;
    public String errMsg;
    public String data;

    public static ApiResponse fromMap(Map<String, Object> map) {
        ApiResponse response = new ApiResponse();
        response.isSuccess = map.get("isSuccess") != null ? (Boolean) map.get("isSuccess") : false;
        response.errCode = map.get("errCode") != null ? ((Number) map.get("errCode")).longValue() : 0L;
        response.errMsg = map.get("errmsg") != null ? (String) map.get("errmsg") : "";
        response.data = map.get("data") != null ? (String) map.get("data") : "";
        return response;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("isSuccess", isSuccess);
        map.put("errCode", errCode);
        map.put("errmsg", errMsg);
        map.put("data", data);
        return map;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public long getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getData() {
        return data;
    }
}

/*
 * Response envelope whose map keys differ from its field names: isSuccess, errCode, errmsg and
 * data. fromMap fills defaults for missing or null keys, and toMap writes all four keys.
 */
package merchant.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ApiResult extends UniModel {
    public boolean success;
    public long errorCode;
    public String errorMessage;
    public String data;

    public static ApiResult fromMap(Map<String, Object> map) {
        ApiResult result = new ApiResult();
        // The value must be a Boolean or the cast throws ClassCastException.
        result.success = (boolean) (map.containsKey("isSuccess") && map.get("isSuccess") != null ? map.get("isSuccess") : false);
        // Any Number is accepted; longValue truncates, so 5.9 gives 5.
        result.errorCode = (long) (map.containsKey("errCode") && map.get("errCode") != null ? ((Number) map.get("errCode")).longValue() : 0);
        result.errorMessage = (String) (map.containsKey("errmsg") && map.get("errmsg") != null ? map.get("errmsg") : "");
        // data must be a String; a nested map here would throw ClassCastException.
        result.data = (String) (map.containsKey("data") && map.get("data") != null ? map.get("data") : "");
        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap();
        // Fields are written even when null, for example after setErrorMessage(null), and fromMap
        // would read such a null back as "".
        map.put("isSuccess", this.success);
        map.put("errCode", this.errorCode);
        map.put("errmsg", this.errorMessage);
        map.put("data", this.data);
        return map;
    }

    public String getData() {
        return data;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * Result model converted to and from a map. fromMap reads isSuccess, errCode, errmsg and data,
 * with defaults for missing or null entries. toMap writes the same four keys back. The message key
 * is lowercase errmsg in both directions, while the field is errMsg.
 */
package app.uni.model;

import com.didi.flutter_merchant_manager.merchant_uni_api.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ApiResult extends UniModel {
    public boolean isSuccess;
    /**
     * 错误码
     */
    public long errCode;
    /**
     * 错误信息
     */
    public String errMsg;
    public String data;

    public static ApiResult fromMap(Map<String, Object> parameter) {
        ApiResult img = new ApiResult();
        // A missing or null isSuccess becomes false; a value that is not a Boolean throws
        // ClassCastException.
        img.setSuccess(parameter.containsKey("isSuccess") && parameter.get("isSuccess") != null ? (Boolean) parameter.get("isSuccess") : false);
        // Any Number is accepted, e.g. Integer 404 becomes 404L; a missing or null value gives 0.
        img.setErrCode(parameter.containsKey("errCode") && parameter.get("errCode") != null ? ((Number) parameter.get("errCode")).longValue() : 0L);
        // A missing or null errmsg or data becomes an empty string, so fromMap never leaves these
        // fields null.
        img.setErrMsg(parameter.containsKey("errmsg") && parameter.get("errmsg") != null ? (String) parameter.get("errmsg") : "");
        img.setData(parameter.containsKey("data") && parameter.get("data") != null ? (String) parameter.get("data") : "");
        return img;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Fields are written as stored, so a null set through a setter appears as a null entry.
        map.put("isSuccess", isSuccess);
        map.put("errCode", errCode);
        map.put("errmsg", errMsg);
        map.put("data", data);
        return map;
    }

    public String getData() {
        return data;
    }

    public long getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

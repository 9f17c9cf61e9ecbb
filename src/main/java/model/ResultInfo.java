/*
 * Result status model holding a result code, an error code and a message, converted to and from a
 * string-keyed map for the UniModel layer. fromMap fills missing or null entries with 0 or an
 * empty string, and toMap writes the three fields back under the same keys.
 */
package model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ResultInfo extends UniModel {
    public long errCode;
    public String errMsg;
    public long resultCode;

    public static ResultInfo fromMap(Map<String,Object> map) {
        ResultInfo inst = new ResultInfo();
        
        Object resultCode = map.get("resultCode");
        if(resultCode != null) {
            // Any Number type is accepted, so an Integer 200 becomes 200L. A value that is not a
            // number throws ClassCastException.
            inst.resultCode = ((Number)map.get("resultCode")).longValue();
        } else {
            inst.resultCode = 0L;
        }

        Object errCode = map.get("errCode");
        if(errCode != null) {
            inst.errCode = ((Number)map.get("errCode")).longValue();
        } else {
            inst.errCode = 0L;
        }

        // An absent key and an explicit null both give an empty string. A value that is not a
        // String throws ClassCastException.
        inst.errMsg = ((map.containsKey("errMsg") && map.get("errMsg") != null) ? (String)map.get("errMsg") : "");
        return inst;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("resultCode", this.resultCode);
        map.put("errCode", this.errCode);
        map.put("errMsg", this.errMsg);
        return map;
    }

    public long getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}

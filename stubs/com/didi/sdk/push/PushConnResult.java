// Stands in for the push SDK's result of one long-link connection attempt.
package com.didi.sdk.push;

public class PushConnResult {
    private final int retCode;
    private final int subCode;
    private final String extraMsg;

    public PushConnResult(int retCode, int subCode, String extraMsg) {
        this.retCode = retCode;
        this.subCode = subCode;
        this.extraMsg = extraMsg;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}

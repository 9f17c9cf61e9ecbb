package com.didi.global.merchant.foundation.model;

/**
 * A response model that keeps the request id of the answer it came in.
 */
public class BaseModel implements RequestIdHolder {

    public String requestId;

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}

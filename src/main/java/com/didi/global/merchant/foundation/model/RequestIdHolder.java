package com.didi.global.merchant.foundation.model;

/**
 * A result that keeps the id of the request that fetched it.
 */
public interface RequestIdHolder {

    void setRequestId(String requestId);
}

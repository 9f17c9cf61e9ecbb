/*
 * Generic reply envelope read from the JSON keys errno, errmsg, time, data and requestId, exposed
 * through the BaseResponse getters. ImageUploader parses upload replies into it and treats
 * getCode() == 0 as success.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network;

import response.BaseResponse;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class NetWorkCommonResult<T> extends BaseResponse<T> {
    @JsonField("errno")
    int  errno;
    @JsonField("errmsg")
    String    errmsg;
    @JsonField("time")
    long      time;
    @JsonField("data")
    T      data;
    @JsonField("requestId")
    String requestId;

    public NetWorkCommonResult() {
    }

    @Override
    public int getCode() {
        return errno;
    }

    @Override
    public String getMessage() {
        return errmsg;
    }

    @Override
    public long getServiceTime() {
        return time;
    }

    @Override
    public T getData() {
        return data;
    }

    /**
     * Each setter writes the same field its getter reads, so setCode(5) makes getCode() return 5.
     */
    public void setCode(int code) {
        this.errno = code;
    }

    public void setMessage(String message) {
        this.errmsg = message;
    }

    public void setServiceTime(long serviceTime) {
        this.time = serviceTime;
    }

    public void setData(T data) {
        this.data = data;
    }
}

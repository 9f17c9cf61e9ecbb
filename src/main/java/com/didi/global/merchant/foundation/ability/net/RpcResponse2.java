/*
 * Response envelope that maps the JSON keys "errno", "data", "errmsg" and "time" onto code, data,
 * message and serviceTime for both Gson and the json2 annotations. It exposes them through the
 * BaseResponse getters and plain setters.
 */
package com.didi.global.merchant.foundation.ability.net;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import response.BaseResponse;

import com.google.gson.annotations.SerializedName;

@JsonNullPolicy
public class RpcResponse2<T> extends BaseResponse<T> {
    @SerializedName("errno")
    @JsonField("errno")
    public int code;
    @SerializedName("data")
    @JsonField("data")

    public T data;
    @SerializedName("errmsg")
    @JsonField("errmsg")

    public String message;
    /**
     * Only the json2 annotation maps this field; with no SerializedName, Gson uses the field name
     * "requestId" itself, which is the same key. It has no getter or setter here.
     */
    @JsonField("requestId")
    public String requestId;
    @SerializedName("time")
    @JsonField("time")

    public long serviceTime;

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public T getData() {
        return this.data;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public long getServiceTime() {
        return this.serviceTime;
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setData(T data){
        this.data = data;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setServiceTime(long serviceTime){
        this.serviceTime = serviceTime;
    }
}

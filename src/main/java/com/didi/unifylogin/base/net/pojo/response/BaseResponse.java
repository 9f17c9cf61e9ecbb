package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of every passport answer: errno 0 means success, error carries the message shown to
 * the user.
 */
public class BaseResponse implements Serializable {
    public int errno = -1;
    public String error;
    @SerializedName("requestid")
    public String requestId;
    public long time;
}

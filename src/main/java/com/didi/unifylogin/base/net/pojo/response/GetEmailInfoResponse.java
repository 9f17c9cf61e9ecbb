package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class GetEmailInfoResponse extends BaseResponse {
    @SerializedName("email_status")
    public int emailStatus;
    public String email;
    @SerializedName("activate_time")
    public long activationTime;
}

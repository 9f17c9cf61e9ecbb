package com.didi.unifylogin.base.net.pojo.response;

public class IdentityStatusResponse extends BaseResponse {
    public int status;
}

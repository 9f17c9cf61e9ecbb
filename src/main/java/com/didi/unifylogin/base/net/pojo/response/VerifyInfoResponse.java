package com.didi.unifylogin.base.net.pojo.response;

public class VerifyInfoResponse extends BaseResponse {
}

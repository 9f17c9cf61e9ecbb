package com.didi.unifylogin.base.net.pojo.response;

public class VerifyPersonInfoResponse extends BaseResponse {
}

package com.didi.unifylogin.base.net.pojo.response;

public class GetCaptchaResponse extends BaseResponse {
}

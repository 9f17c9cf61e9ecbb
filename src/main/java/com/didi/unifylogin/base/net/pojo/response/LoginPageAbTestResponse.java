package com.didi.unifylogin.base.net.pojo.response;

public class LoginPageAbTestResponse extends BaseResponse {
}

package com.didi.unifylogin.base.net.pojo.response;

public class SignByAuthResponse extends BaseLoginSuccessResponse {
}

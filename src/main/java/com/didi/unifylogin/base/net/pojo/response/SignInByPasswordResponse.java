package com.didi.unifylogin.base.net.pojo.response;

public class SignInByPasswordResponse extends BaseLoginSuccessResponse {
}
